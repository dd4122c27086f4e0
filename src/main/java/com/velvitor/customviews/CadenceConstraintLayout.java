/*
 * Gives a ConstraintLayout a rounded, tinted and stroked background built from XML attributes or
 * setters. Both constructors go through applyAttributes. It installs a fresh GradientDrawable and
 * fills in its color, corners and stroke, in that order. It then sets up a 250ms LayoutTransition.
 * Every public setter casts getBackground() to GradientDrawable. Setting another kind of
 * background through setBackground would make those setters throw ClassCastException.
 */
package com.velvitor.customviews;

import app.ui2.AppColors;

import app.ui3.ResourceIds;

import app.mapsheet.TransitionVisibilityListener;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

/**
 * Constraint layout that always has a GradientDrawable background (tint, corners, stroke), like
 * CadenceLinearLayout beside it. Its layout changes animate for 250ms; when it sits inside a
 * ShadowLayout, TransitionVisibilityListener (kind 0) re-lays out the shadow after the change.
 */
public class CadenceConstraintLayout extends ConstraintLayout {

    public CadenceConstraintLayout(Context context) {
        super(context);
        applyAttributes(null);
    }

    public CadenceConstraintLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyAttributes(attributeSet);
    }

    public final void applyAttributes(AttributeSet attributeSet) {
        // The background is created first: every later setter casts getBackground() to
        // GradientDrawable.
        setBackground(new GradientDrawable());
        setBackgroundColorTint(attributeSet);
        setCornersRadius(attributeSet);
        setStroke(attributeSet);

        // Only CHANGING is enabled here. Without it, size changes of the children would jump
        // instead of animating.
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setDuration(250);
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        layoutTransition.addTransitionListener(new TransitionVisibilityListener(this, layoutTransition, 0));
        setLayoutTransition(layoutTransition);
        // Keeps the transition from also animating the parents of this layout.
        getLayoutTransition().setAnimateParentHierarchy(false);
    }

    private void setBackgroundColorTint(AttributeSet attributeSet) {
        GradientDrawable gDrawable = (GradientDrawable) getBackground();
        // In the layout editor the color comes from a resource; at runtime it comes from
        // AppColors.tintColor. The same fallback is used with no XML and with XML that lacks the
        // attribute.
        int fallback = isInEditMode() ? ContextCompat.getColor(getContext(), 2131034234) : AppColors.tintColor;
        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, ResourceIds.buttonAttrs);
            gDrawable.setColor(typedArray.getColor(1, fallback));
            typedArray.recycle();
        } else {
            gDrawable.setColor(fallback);
        }
    }

    private void setCornersRadius(AttributeSet attributeSet) {
        // Created in code, the layout keeps square corners.
        if (attributeSet == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, ResourceIds.chipAttrs);
        // A single radius at index 5 wins over the four per-corner values. A radius of 12px sets
        // every corner to 12px. With 0, indices 4, 3, 2 and 1 give top-left, top-right,
        // bottom-right and bottom-left.
        int cornersRadius = typedArray.getDimensionPixelSize(5, 0);
        float topLeft = cornersRadius > 0 ? cornersRadius : typedArray.getDimensionPixelSize(4, 0);
        float topRight = cornersRadius > 0 ? cornersRadius : typedArray.getDimensionPixelSize(3, 0);
        float bottomRight = cornersRadius > 0 ? cornersRadius : typedArray.getDimensionPixelSize(2, 0);
        float bottomLeft = cornersRadius > 0 ? cornersRadius : typedArray.getDimensionPixelSize(1, 0);
        GradientDrawable gradientDrawable = (GradientDrawable) getBackground();
        // mutate keeps the new radii from reaching any drawable that shares this one's constant
        // state.
        gradientDrawable.mutate();
        // Each corner takes two entries, its x and y radius.
        gradientDrawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        typedArray.recycle();
    }

    private void setStroke(AttributeSet attributeSet) {
        if (attributeSet == null) {
            // Created in code, the layout has no stroke until setStroke(int, int) is called.
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, ResourceIds.buttonAttrs);
        // A missing attribute gives width 0 and color black.
        int strokeWidth = typedArray.getDimensionPixelSize(29, 0);
        int strokeColor = typedArray.getColor(28, Color.BLACK);
        ((GradientDrawable) getBackground()).setStroke(strokeWidth, strokeColor);
        typedArray.recycle();
    }

    /**
     * Changes only the fill; the stroke and corners stay.
     */
    public void setBackgroundColorTint(int colorInt) {
        ((GradientDrawable) getBackground()).setColor(colorInt);
    }

    public void setBackgroundColorTint(ColorStateList colorStateList) {
        ((GradientDrawable) getBackground()).setColor(colorStateList);
    }

    public void setCornersRadius(float radius) {
        ((GradientDrawable) getBackground()).setCornerRadius(radius);
    }

    public void setCornersRadii(float[] radii) {
        ((GradientDrawable) getBackground()).setCornerRadii(radii);
    }

    /**
     * Radii of the four corners; GradientDrawable takes them as top-left, top-right,
     * bottom-right, bottom-left.
     */
    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Doubles each radius into the x and y pair GradientDrawable expects.
        setCornersRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
    }

    public final void setStroke(int width, int color) {
        ((GradientDrawable) getBackground()).setStroke(width, color);
    }

    /**
     * Applies one value to all four sides.
     */
    public void setPadding(int padding) {
        setPadding(padding, padding, padding, padding);
    }

    /**
     * Left and right padding are kept as they are.
     */
    public void setPaddingVertical(int padding) {
        setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
    }

    /**
     * Top and bottom padding are kept as they are.
     */
    public void setPaddingHorizontal(int padding) {
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }
}
