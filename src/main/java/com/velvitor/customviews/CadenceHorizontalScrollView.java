/*
 * Builds a HorizontalScrollView whose background is a GradientDrawable configured from XML
 * attributes, and whose scroll thumb is a small rounded bar. While the user drags it, it also
 * moves the indicator of every registered TabPagerPair's TabStripView. Both constructors run
 * applyAttributes. setGradient must run first because it creates gradientDrawable and may set
 * gradientColors, which the tint, corner and stroke steps then read or change. onTouchEvent
 * maintains the swiping flag that onScrollChanged checks. touchLocked stops both interception and
 * the handling of the down event.
 */
package com.velvitor.customviews;

import app.ui2.AppColors;

import androidx.core.content.ContextCompat;

import androidx.core.graphics.ColorUtils;

import app.dimens.UiUtils;

import app.ui3.ResourceIds;

import app.mapsheet.SnapPagerView;
import app.mapsheet.TabPagerPair;
import app.mapsheet.TabStripView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class CadenceHorizontalScrollView extends HorizontalScrollView {

    /**
     * Set by onTouchEvent: true on move, false on up, and on down true unless super consumed the
     * event. onScrollChanged updates indicators only while it is true, so scrolls that continue
     * after the finger lifts leave the tabs untouched.
     */
    public boolean swiping = false;
    /**
     * Pairs whose tab strips follow this view's scroll. The live list is returned by
     * getOnScrollChangeListenerArray, and onScrollChanged iterates it with a for-each loop, so
     * changing it from inside that loop would throw ConcurrentModificationException.
     */
    public final ArrayList<TabPagerPair> onScrollChangeListeners = new ArrayList<>();

    public CadenceHorizontalScrollView(Context context) {
        super(context);
        // With no attributes the defaults apply: a plain rectangle filled with
        // AppColors.tintColor, square corners and a zero-width stroke.
        applyAttributes(null);
    }

    public CadenceHorizontalScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyAttributes(attributeSet);
    }

    /**
     * Created by setGradient, then changed by the tint, corner and stroke steps before it is
     * installed as the background. The public setters change this same object later.
     */
    public GradientDrawable gradientDrawable;
    /**
     * Non-null only when XML supplied both a start and an end color. A non-null value makes the
     * tint step skip, so setColor does not replace the gradient with a solid fill.
     */
    public int[] gradientColors;

    public final void applyAttributes(AttributeSet attributeSet) {
        setGradient(attributeSet);
        setBackgroundColorTint(attributeSet);
        setCornersRadius(attributeSet);
        setStroke(attributeSet);
        setBackground(gradientDrawable);

        // Thumb of 29dp by 5dp with 3dp corners in AppColors.iconColor.
        GradientDrawable horizontalScrollBarDrawable = new GradientDrawable();
        horizontalScrollBarDrawable.setColor(AppColors.iconColor);
        horizontalScrollBarDrawable.setCornerRadius(UiUtils.dpToPx(3));
        horizontalScrollBarDrawable.setSize((int) UiUtils.dpToPx(29), (int) UiUtils.dpToPx(5));

        setHorizontalScrollBarDrawable(horizontalScrollBarDrawable);
    }

    /**
     * Returns the live list, not a copy, so additions through it take effect on the next scroll.
     */
    public ArrayList<TabPagerPair> getOnScrollChangeListenerArray() {
        return this.onScrollChangeListeners;
    }

    /**
     * For each pair, the loop resolves the current tab, converts its visibility value into a
     * progress p from 0 to 1, and interpolates the indicator between that tab and the next one. If
     * tabs.selectedIndex is -1, it is first seeded from the pager's selected item. A
     * getTabVisibility result of -1 or -2 shifts selectedIndex back or forward by one, and the
     * visibility is queried again.
     */
    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (TabPagerPair pair : onScrollChangeListeners) {
            if (swiping) {
                TabStripView tabStripView = pair.tabs;
                SnapPagerView snapPagerView = pair.pager;

                int res;
                if (tabStripView.selectedIndex == -1) {
                    res = tabStripView.getTabVisibility(snapPagerView.getSelectedItem());
                    tabStripView.selectedIndex = snapPagerView.getSelectedItem();
                } else {
                    res = tabStripView.getTabVisibility(tabStripView.selectedIndex);
                }

                if (res == -1) {
                    res = tabStripView.getTabVisibility(--tabStripView.selectedIndex);
                } else if (res == -2) {
                    res = tabStripView.getTabVisibility(++tabStripView.selectedIndex);
                }
                // Clamping to 0 keeps p at or below 1 even if the retried query still returns a
                // negative code.
                res = Math.max(0, res);

                CadenceButton currButton = (CadenceButton) tabStripView.tabRow.getChildAt(tabStripView.selectedIndex);
                CadenceButton nextButton = (CadenceButton) tabStripView.tabRow.getChildAt(tabStripView.selectedIndex + 1);
                // getChildAt returns null for an out-of-range index, so on the last tab, which has
                // no next button, this pair is skipped.
                if (currButton == null || nextButton == null) {
                    continue;
                }

                // Quadratic in the visibility value: res 100 gives p 0, res 50 gives 0.25, and res
                // 0 gives 1, which is fully on the next tab.
                float percentage = (100f - res) / 100f;
                percentage = percentage * percentage;// quadratic easing
                float currButtonLeft = currButton.getX();
                float nextButtonLeft = nextButton.getX();
                int currButtonWidth = currButton.getWidth();
                int nextButtonWidth = nextButton.getWidth();

                ViewGroup.LayoutParams params = tabStripView.indicator.getLayoutParams();
                // Width is interpolated between the two button widths and inset by 36dp, which is
                // 18dp on each side. Example: widths 200 and 300 with p 0.25 give 225px minus
                // 36dp.
                int indicatorWidth = (int)(currButtonWidth + percentage * (nextButtonWidth - currButtonWidth) - UiUtils.dpToPx(4.5f * 8f));
                params.width = indicatorWidth;
                tabStripView.indicator.setLayoutParams(params);
                // The 18dp offset matches half of the width inset, which centres the narrowed
                // indicator over the interpolated button span.
                tabStripView.indicator.setX(UiUtils.dpToPx(4.5f * 4f) + (percentage * (nextButtonLeft - currButtonLeft) + currButtonLeft));

                int tintColor = AppColors.iconColor;
                int colorUnselected = AppColors.overlayColor;
                // The current tab's text moves from the tint color toward the overlay color as p
                // rises, and the next tab's text does the reverse.
                currButton.setTextColor(ColorUtils.blendARGB(colorUnselected, tintColor, 1-percentage));
                nextButton.setTextColor(ColorUtils.blendARGB(colorUnselected, tintColor, percentage));

                // Subtracting the 18dp offset again scrolls the tab strip so that the interpolated
                // button's left edge sits at its left edge.
                tabStripView.smoothScrollTo((int) (tabStripView.indicator.getX() - UiUtils.dpToPx(4.5f * 4)), tabStripView.getScrollY());
            }
        }
    }

    /**
     * On down, super runs only when touch is not locked. swiping becomes false exactly when super
     * consumed the down, and that result is returned directly so super is not called a second time
     * for the same event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            swiping = !(!touchLocked && super.onTouchEvent(ev));
            return !swiping;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            swiping = true;
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            swiping = false;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Colors at indices 25, 22 and 23 of ResourceIds.buttonAttrs default to white, and white
     * counts as unset: a white start or end color gives a plain drawable. Index 24 selects an
     * entry of GradientDrawable.Orientation.values(), so it must lie within that enum's range. A
     * white center color produces a two-stop gradient.
     */
    private void setGradient(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, ResourceIds.buttonAttrs);

            int startColor = typedArray.getColor(25, Color.WHITE);
            int centerColor = typedArray.getColor(22, Color.WHITE);
            int endColor = typedArray.getColor(23, Color.WHITE);
            if (startColor != Color.WHITE && endColor != Color.WHITE) {

                int gradientType = typedArray.getInt(24, 6);
                GradientDrawable.Orientation[] orientations = GradientDrawable.Orientation.values();
                GradientDrawable.Orientation gradientOrientation = orientations[gradientType];

                if (centerColor == Color.WHITE) {
                    gradientColors = new int[]{startColor, endColor};
                } else {
                    gradientColors = new int[]{startColor, centerColor, endColor};
                }

                gradientDrawable = new GradientDrawable(gradientOrientation, gradientColors);
            } else {
                gradientDrawable = new GradientDrawable();
            }

            // Each obtainStyledAttributes call is paired with a recycle once its values are read.
            typedArray.recycle();

        } else {
            gradientDrawable = new GradientDrawable();
        }

        // Applies to whichever drawable was created above.
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
    }

    /**
     * setColor gives a solid fill, which also replaces gradient colors. The drawable is already
     * the background, so no setBackground call is needed.
     */
    public void setBackgroundColorTint(int colorTint) {
        gradientDrawable.setColor(colorTint);
    }

    /**
     * Reads a ColorStateList at index 1. If it is absent, the color comes from a resource when
     * shown in the layout editor (isInEditMode), and from AppColors.tintColor otherwise.
     */
    private void setBackgroundColorTint(AttributeSet attributeSet) {
        if (gradientColors == null) {
            if (attributeSet != null) {
                TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, ResourceIds.buttonAttrs);

                ColorStateList backgroundColorTint = typedArray.getColorStateList(1);
                if (backgroundColorTint != null) {
                    gradientDrawable.setColor(backgroundColorTint);
                } else {
                    if (isInEditMode()) {
                        gradientDrawable.setColor(ContextCompat.getColor(getContext(), 2131034234));
                    } else {
                        gradientDrawable.setColor(AppColors.tintColor);
                    }
                }

                typedArray.recycle();
            } else {
                gradientDrawable.setColor(AppColors.tintColor);
            }
        }
    }

    /**
     * Sets one radius for all corners, replacing any per-corner radii read from XML.
     */
    public void setCornersRadius(float radius) {
        gradientDrawable.setCornerRadius(radius);
        setBackground(gradientDrawable);
    }

    /**
     * A positive value at index 5 of ResourceIds.chipAttrs sets all four corners. Otherwise
     * indices 4, 3, 2 and 1 set top-left, top-right, bottom-right and bottom-left. setCornerRadii
     * takes x and y pairs in that corner order, so a 12px uniform radius fills all eight entries
     * with 12.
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

            gradientDrawable.setCornerRadii(radius);
            typedArray.recycle();

        } else {
            gradientDrawable.setCornerRadius(0);
        }
    }

    /**
     * Stroke width comes from index 29 (default 0px) and its color list from index 28.
     */
    private void setStroke(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, ResourceIds.buttonAttrs);
            int strokeWidth = typedArray.getDimensionPixelSize(29, 0);
            ColorStateList strokeColor = typedArray.getColorStateList(28);

            gradientDrawable.setStroke(strokeWidth, strokeColor);
            typedArray.recycle();
        } else {
            gradientDrawable.setStroke(0, 0);
        }
    }

    /**
     * From Android Q onward the public thumb setter is used. Older versions reach the View's
     * private scroll cache and its scroll bar drawable by reflection. Any failure, such as a
     * missing field or a cache not yet created, is caught and printed, and the default thumb
     * stays.
     */
    public void setHorizontalScrollBarDrawable(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setHorizontalScrollbarThumbDrawable(drawable);
        } else {
            try {
                Field scrollCache = View.class.getDeclaredField("mScrollCache");
                scrollCache.setAccessible(true);
                Object scrollerObj = scrollCache.get(this);
                Field scrollBarField = scrollerObj.getClass().getDeclaredField("scrollBar");
                scrollBarField.setAccessible(true);
                Object scrollBarObj = scrollBarField.get(scrollerObj);
                Method method = scrollBarObj.getClass().getDeclaredMethod("setHorizontalThumbDrawable", Drawable.class);
                method.setAccessible(true);
                method.invoke(scrollBarObj, drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Horizontal scroll distance left after the child fills the padded width. Example: child
     * 1200px, view 400px, padding 16px each side gives 1200 - 368 = 832, and a child narrower than
     * that gives 0.
     */
    public int getScrollRange() {
        int scrollRange = 0;
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            scrollRange = Math.max(0, child.getWidth() - (getWidth() - getPaddingLeft() - getPaddingRight()));
        }
        return scrollRange;
    }

    /**
     * When true, onInterceptTouchEvent returns false and a down event is not passed to super.
     */
    public boolean touchLocked = false;

    /**
     * Locked touch leaves every gesture to the children.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return !touchLocked && super.onInterceptTouchEvent(ev);
    }
}
