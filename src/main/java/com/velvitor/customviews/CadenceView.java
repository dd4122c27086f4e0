/*
 * Paints a plain view with a GradientDrawable built from the same attribute sets as
 * CadenceTextView: a gradient or solid tint, corner radii and a stroke, plus an optional height
 * cap read from tabAttrs. Both constructors run the setters in the same order, setGradient first
 * because it creates the drawable, and then install that drawable directly as the background. The
 * public setters reach it through getBackground(), so they depend on the background still being
 * this GradientDrawable. tintList supplies the start color for animateBackgroundColor.
 */
package com.velvitor.customviews;

import app.ui2.AppColors;

import callbacks.ViewCallback;

import app.ui3.ResourceIds;

import app.mapsheet.ColorAnimatorListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public class CadenceView extends View {

    public GradientDrawable background;
    public ColorStateList tintList;
    public int[] gradientColors;
    /**
     * Height cap in pixels; 0, the default, leaves measurement to the parent's spec.
     */
    public int maxHeight;

    public CadenceView(Context context) {
        super(context);

        setGradient(null);
        setBackgroundColorTint(null);
        setCornersRadius(null);
        setDash(null);

        setBackground(background);
        setMaxHeight(null);
    }

    public CadenceView(Context context, AttributeSet attr) {
        super(context, attr);

        setGradient(attr);
        setBackgroundColorTint(attr);
        setCornersRadius(attr);
        setDash(attr);

        setBackground(background);
        setMaxHeight(attr);
    }

    private void setGradient(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.buttonAttrs);
            // Integer.MIN_VALUE marks an unset color here.
            int colorStart = a.getColor(25, Integer.MIN_VALUE);
            int colorMid = a.getColor(22, Integer.MIN_VALUE);
            int colorEnd = a.getColor(23, Integer.MIN_VALUE);

            if (colorStart != Integer.MIN_VALUE && colorEnd != Integer.MIN_VALUE) {
                // The default ordinal 6 is LEFT_RIGHT; values outside 0–7 throw on the array
                // lookup.
                int ordinal = a.getInt(24, 6);

                GradientDrawable.Orientation orientation = GradientDrawable.Orientation.values()[ordinal];

                if (colorMid == Integer.MIN_VALUE) {
                    gradientColors = new int[]{colorStart, colorEnd};
                } else {
                    gradientColors = new int[]{colorStart, colorMid, colorEnd};
                }
                background = new GradientDrawable(orientation, gradientColors);
            } else {
                background = new GradientDrawable();
            }
            a.recycle();

        } else {
            background = new GradientDrawable();
        }
        background.setShape(GradientDrawable.RECTANGLE);
    }

    private void setBackgroundColorTint(AttributeSet attrs) {
        // Skipped when a gradient was built, which leaves tintList null.
        if (gradientColors == null) {
            if (attrs != null) {
                TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.buttonAttrs);

                ColorStateList colorConfig = a.getColorStateList(1);
                if (colorConfig != null) {
                    background.setColor(colorConfig);
                } else {
                    background.setColor(AppColors.tintColor);
                }
                // tintList mirrors what was painted: the XML list if one is present, otherwise
                // AppColors.tintColor.
                tintList = colorConfig != null ? colorConfig : ColorStateList.valueOf(AppColors.tintColor);
                a.recycle();
            } else {
                background.setColor(AppColors.tintColor);
                tintList = ColorStateList.valueOf(AppColors.tintColor);
            }
        }
    }

    private void setCornersRadius(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.chipAttrs);
            // A positive uniform radius wins; otherwise each corner is read on its own and stored
            // as an x,y pair.
            float radiusUniversal = (float) a.getDimensionPixelSize(5, 0);
            float[] corners;
            if (radiusUniversal <= 0) {
                float topLeft = (float) a.getDimensionPixelSize(4, 0);
                float topRight = (float) a.getDimensionPixelSize(3, 0);
                float bottomRight = (float) a.getDimensionPixelSize(2, 0);
                float bottomLeft = (float) a.getDimensionPixelSize(1, 0);
                corners = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
            } else {
                corners = new float[]{radiusUniversal, radiusUniversal, radiusUniversal, radiusUniversal, radiusUniversal, radiusUniversal, radiusUniversal, radiusUniversal};
            }
            background.setCornerRadii(corners);
            a.recycle();
        } else {
            background.setCornerRadius(0.0f);
        }
    }

    private void setDash(AttributeSet attrs) {
        // Only the attribute constructor can add a stroke; the plain constructor leaves the
        // drawable without one.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.buttonAttrs);
            int width = a.getDimensionPixelSize(29, 0);
            ColorStateList strokeColor = a.getColorStateList(28);
            background.setStroke(width, strokeColor);
            a.recycle();
        }
    }


    /**
     * The cast needs the background to still be the GradientDrawable set in the constructor;
     * unlike CadenceTextView, no inset wrapper sits around it.
     */
    public void setCornersRadius(float radius) {
        ((GradientDrawable) getBackground()).setCornerRadius(radius);
    }

    public void setBackgroundColorTint(int color) {
        ((GradientDrawable) getBackground()).setColor(color);
        tintList = ColorStateList.valueOf(color);
    }

    public final void animateBackgroundColor(int newColor, long time) {
        // The start color comes from tintList, so a solid tint must be in place (from XML, the
        // defaults or setBackgroundColorTint(int)), not a gradient that left it null.
        int start = tintList.getDefaultColor();
        ViewCallback callback = new ViewCallback(this, 10);

        // The animator only runs a fraction from 0 to 1 over time milliseconds; color blending is
        // handed to ColorAnimatorListener with both end colors, and tintList is not updated here.
        ValueAnimator colorAnimation = ValueAnimator.ofFloat(0.0f, 1.0f);
        colorAnimation.setDuration(time);
        colorAnimation.addUpdateListener(new ColorAnimatorListener(callback, start, newColor, 2));
        colorAnimation.start();
    }

    /**
     * Задаёт радиусы верхних углов, нижние углы остаются прямыми.
     *
     * @param r1 радиус первого (левого верхнего) угла.
     * @param r2 радиус второго (правого верхнего) угла.
     */
    public final void setTopCornerRadii(float r1, float r2) {
        // Each corner takes an x,y pair, so r1 = 8 and r2 = 16 give {8,8,16,16,0,0,0,0}.
        float[] radii = new float[]{r1, r1, r2, r2, 0.0f, 0.0f, 0.0f, 0.0f};
        ((GradientDrawable) getBackground()).setCornerRadii(radii);
    }

    private void setMaxHeight(AttributeSet attrs) {
        if (attrs != null) {
            // The cap comes from index 1 of tabAttrs, the same attribute MaxHeightScrollView
            // reads.
            TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.tabAttrs);
            maxHeight = a.getDimensionPixelSize(1, 0);
            a.recycle();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a cap, the parent's height spec is replaced entirely by AT_MOST maxHeight: for
        // maxHeight 300 and a parent offering EXACTLY 500, the view measures at most 300 px, and
        // the parent's own limit is not consulted.
        int MAXHeight = (maxHeight > 0) ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, MAXHeight);
    }
}
