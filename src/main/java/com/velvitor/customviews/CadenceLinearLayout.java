/*
 * Builds a LinearLayout that gets a fresh GradientDrawable background, colored, rounded and
 * stroked from XML attributes, and that animates layout changes over 250ms. Unlike the two scroll
 * views, the gradientDrawable field here draws the dividers between children, not the background.
 * The background setters cast getBackground() to GradientDrawable, so they need the background
 * installed in applyAttributes to stay in place. Divider size and color can be changed later
 * through setters that create the divider drawable if XML did not.
 */
package com.velvitor.customviews;

import app.ui2.AppColors;

import androidx.core.content.ContextCompat;

import app.ui3.ResourceIds;

import app.mapsheet.TransitionVisibilityListener;

import app.dimens.UiUtils;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CadenceLinearLayout extends LinearLayout {

    public CadenceLinearLayout(Context context) {
        super(context);
        applyAttributes(null);
    }

    public CadenceLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyAttributes(attributeSet);
    }

    /**
     * Divider drawable, created from XML in applyAttributes or lazily by the divider setters.
     */
    public GradientDrawable gradientDrawable;

    public final void applyAttributes(AttributeSet attributeSet) {
        // Must come first, because the tint step casts getBackground() to GradientDrawable.
        setBackground(new GradientDrawable());
        setBackgroundColorTint(attributeSet);
        setCornersRadius(attributeSet);
        setStroke(attributeSet);

        // Dividers are configured only from XML. Padding comes from index 2 of
        // ResourceIds.toolbarAttrs, the drawable's width and height from indices 3 and 1 (via
        // getLayoutDimension, default 0), and its color list from index 0.
        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, ResourceIds.toolbarAttrs);

            int padding = typedArray.getDimensionPixelSize(2, 0);
            int dw = typedArray.getLayoutDimension(3, 0);
            int dh = typedArray.getLayoutDimension(1, 0);
            ColorStateList dc = typedArray.getColorStateList(0);

            gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(dc);
            gradientDrawable.setSize(dw, dh);
            setDividerDrawable(gradientDrawable);
            setDividerPadding(padding);
            // Dividers are drawn only between children, never before the first or after the last.
            setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

            typedArray.recycle();
        }

        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setDuration(250);
        // Enabling CHANGING also animates children whose bounds change, not only additions and
        // removals.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        layoutTransition.addTransitionListener(new TransitionVisibilityListener(this, layoutTransition, 1));

        setLayoutTransition(layoutTransition);
        // setAnimateParentHierarchy(false) keeps the transition from animating ancestor layouts.
        getLayoutTransition().setAnimateParentHierarchy(false);
    }

    /**
     * Without the XML path, setShowDividers is never called here, so dividers stay hidden until a
     * caller enables them. The drawable is passed to setDividerDrawable again so the layout picks
     * up the new size.
     */
    public final void setDividerSize(int width, int height) {
        if(gradientDrawable == null) {
            gradientDrawable = new GradientDrawable();
        }
        gradientDrawable.setSize(width, height);
        setDividerDrawable(gradientDrawable);
    }

    /**
     * The int and ColorStateList overloads share the lazy creation and reinstall steps.
     */
    public void setDividerColor(int colorInt) {
        if(gradientDrawable == null) {
            gradientDrawable = new GradientDrawable();
        }
        gradientDrawable.setColor(colorInt);
        setDividerDrawable(gradientDrawable);
    }

    public void setDividerColor(ColorStateList colorStateList) {
        if(gradientDrawable == null) {
            gradientDrawable = new GradientDrawable();
        }
        gradientDrawable.setColor(colorStateList);
        setDividerDrawable(gradientDrawable);
    }

    /**
     * Needs the background to still be a GradientDrawable, or the cast throws ClassCastException.
     */
    public void setBackgroundColorTint(int colorInt) {
        ((GradientDrawable) getBackground()).setColor(colorInt);
    }

    /**
     * Reads an int color at index 1 of ResourceIds.buttonAttrs. When it is absent, or attributes
     * are null, the fallback is a resource color in the layout editor and AppColors.tintColor
     * otherwise.
     */
    private void setBackgroundColorTint(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, ResourceIds.buttonAttrs);

            int backgroundColorTint;
            if (isInEditMode()) {
                backgroundColorTint = typedArray.getColor(1, ContextCompat.getColor(getContext(), 2131034234));
            } else {
                backgroundColorTint = typedArray.getColor(1, AppColors.tintColor);
            }

            ((GradientDrawable) getBackground()).setColor(backgroundColorTint);
            typedArray.recycle();
        } else {
            GradientDrawable gDrawable = ((GradientDrawable) getBackground());
            if (isInEditMode()) {
                gDrawable.setColor(ContextCompat.getColor(getContext(), 2131034234));
            } else {
                gDrawable.setColor(AppColors.tintColor);
            }
        }
    }

    public void setCornersRadius(float radius) {
        ((GradientDrawable) getBackground()).setCornerRadius(radius);
    }

    /**
     * Expects eight values: x and y radius pairs for top-left, top-right, bottom-right and
     * bottom-left.
     */
    public void setCornersRadii(float[] radius) {
        ((GradientDrawable) getBackground()).setCornerRadii(radius);
    }

    /**
     * Radius selection works as in the scroll views: a positive index 5 sets all corners,
     * otherwise indices 4 to 1 set each corner in turn. mutate() gives this drawable its own
     * state, so the radii do not reach other drawables sharing it. Without attributes, no radii
     * are set and a white MULTIPLY color filter is applied instead.
     */
    private void setCornersRadius(AttributeSet attributeSet) {

        float topLeftCornerRadius;
        float topRightCornerRadius;
        float bottomRightCornerRadius;
        float bottomLeftCornerRadius;

        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, ResourceIds.chipAttrs);

            int cornersRadius = typedArray.getDimensionPixelSize(5, 0);
            if (cornersRadius <= 0) {
                topLeftCornerRadius = typedArray.getDimensionPixelSize(4, 0);
                topRightCornerRadius = typedArray.getDimensionPixelSize(3, 0);
                bottomRightCornerRadius = typedArray.getDimensionPixelSize(2, 0);
                bottomLeftCornerRadius = typedArray.getDimensionPixelSize(1, 0);
            } else {
                topLeftCornerRadius = cornersRadius;
                topRightCornerRadius = cornersRadius;
                bottomRightCornerRadius = cornersRadius;
                bottomLeftCornerRadius = cornersRadius;
            }
            float[] radius = new float[8];
            radius[0] = radius[1] = topLeftCornerRadius;
            radius[2] = radius[3] = topRightCornerRadius;
            radius[4] = radius[5] = bottomRightCornerRadius;
            radius[6] = radius[7] = bottomLeftCornerRadius;

            if (getBackground() instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) getBackground();
                gradientDrawable.mutate();

                gradientDrawable.setCornerRadii(radius);
            }

            typedArray.recycle();

        } else {
            getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Wraps the int in a single-state ColorStateList before setting the stroke.
     */
    public final void setStroke2(int width, int color) {
        ColorStateList strokeColor = ColorStateList.valueOf(color);
        ((GradientDrawable) getBackground()).setStroke(width, strokeColor);
    }

    /**
     * Stroke width is fixed at 2dp, converted to pixels and truncated.
     */
    public void setStrokeColor(int color) {
        ((GradientDrawable) getBackground()).setStroke((int) UiUtils.dpToPx(2), color);
    }

    /**
     * Width defaults to 0 and color to black. The instanceof check skips a background that is not
     * a GradientDrawable instead of failing on a cast.
     */
    private void setStroke(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, ResourceIds.buttonAttrs);
            int strokeWidth = typedArray.getDimensionPixelSize(29, 0);
            int strokeColor = typedArray.getColor(28, Color.BLACK);
            if(getBackground() instanceof GradientDrawable) {
                ((GradientDrawable) getBackground()).setStroke(strokeWidth, strokeColor);
            }
            typedArray.recycle();
        }
    }

    /**
     * The three helpers delegate to the four-argument setPadding and keep whichever sides they do
     * not set.
     */
    public void setPadding(int padding) {
        setPadding(padding, padding, padding, padding);
    }
    public void setPaddingVertical(int padding) {
        setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
    }
    public void setPaddingHorizontal(int padding) {
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }
}
