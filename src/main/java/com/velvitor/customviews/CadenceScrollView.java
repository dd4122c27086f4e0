/*
 * Builds a ScrollView that gets a GradientDrawable background and thumb from XML attributes, in
 * the same order as the horizontal variant. It also broadcasts scroll offsets to callbacks, pins
 * saved views as the content scrolls past them, and passes drag gestures to an enclosing
 * BottomSheetView. Each scroll change runs dispatchScrollChanged, then repositions the views in
 * viewYPositions, then sets hasScrolled. During a gesture, a downward drag past the touch slop
 * while scrolled to the top, or any drag after a scroll, finds the sheet. From then until up or
 * cancel, every event goes to the sheet's second child instead of the ScrollView.
 */
package com.velvitor.customviews;

import app.ui2.AppColors;

import androidx.core.content.ContextCompat;

import app.dimens.UiUtils;

import app.ui3.ResourceIds;

import app.mapsheet.IntCallback;

import android.annotation.SuppressLint;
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
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.velvitor.customviews.bottomsheet.BottomSheetView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CadenceScrollView extends ScrollView {

    public final boolean scrollEnabled = true;
    /**
     * A callback that wants to remove itself while notifyingListeners is true must be added here.
     * Direct removal from scrollListeners during the loop would throw
     * ConcurrentModificationException, while this queue is cleared after the loop.
     */
    public final ArrayList<IntCallback> pendingRemovals = new ArrayList<>();
    public final ArrayList<IntCallback> scrollListeners = new ArrayList<>();
    /**
     * Insertion order matters: views are pinned in this order, each one stacked below the heights
     * of the pinned views before it.
     */
    public final LinkedHashMap<View, Float> viewYPositions = new LinkedHashMap<>();
    /**
     * Integer.MAX_VALUE marks that no start position has been recorded for the current gesture.
     */
    public float touchStartY = 2147483647;
    /**
     * Second child of the enclosing BottomSheetView, set by findBottomSheet and cleared at the end
     * of each gesture.
     */
    public View bottomSheetContent;

    public CadenceScrollView(Context context) {
        super(context);
        applyAttributes(null);
    }

    public CadenceScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyAttributes(attributeSet);
    }

    public boolean notifyingListeners = false;

    /**
     * Each callback receives only the value passed as diffY. onScrollChanged passes its t there,
     * so callbacks get the absolute vertical scroll offset.
     */
    public final void dispatchScrollChanged(int diffX, int diffY, int oldl, int oldt) {
        notifyingListeners = true;
        for (IntCallback clb : scrollListeners) {
            clb.invoke(diffY);
        }
        notifyingListeners = false;
        scrollListeners.removeAll(pendingRemovals);
        pendingRemovals.clear();
    }

    public GradientDrawable gradientDrawable;
    public int[] gradientColors;

    public final void applyAttributes(AttributeSet attributeSet) {
        setGradient(attributeSet);
        setBackgroundColorTint(attributeSet);
        setCornersRadius(attributeSet);
        setStroke(attributeSet);
        setBackground(gradientDrawable);

        // Scaled touch slop in pixels for this display, compared in onTouchEvent against the
        // downward drag distance.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        GradientDrawable verticalScrollbarDrawable = new GradientDrawable();
        verticalScrollbarDrawable.setColor(AppColors.iconColor);
        verticalScrollbarDrawable.setCornerRadius(UiUtils.dpToPx(3));
        // Vertical thumb of 5dp by 29dp with 3dp corners in AppColors.iconColor.
        verticalScrollbarDrawable.setSize((int) UiUtils.dpToPx(5), (int) UiUtils.dpToPx(29));

        setVerticalScrollBarDrawable(verticalScrollbarDrawable);
    }

    /**
     * Records the view's current Y as its resting position. Saving the same view again overwrites
     * that position.
     */
    public final void saveViewY(View view) {
        Float viewY = view.getY();
        viewYPositions.put(view, viewY);
    }

    public boolean hasScrolled = false;
    public float touchSlop;
    public boolean childHandlingTouch;

    /**
     * Pinning example: views saved at Y 100 and 300 with heights 50 and 40. At t=150 the first
     * view is pinned at 150 and the offset becomes 200, so the second returns to 300. At t=280 the
     * first is pinned at 280, the offset becomes 330, and the second, saved at 300, is pinned at
     * 330. A view comes back to its saved Y once scrolling returns above it.
     */
    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        dispatchScrollChanged(l, t, oldl, oldt);

        int bottomLock = viewYPositions.size();
        if (bottomLock != 0) {
            float animFactor = t;
            for (final View v : viewYPositions.keySet()) {
                if (v != null) {
                    // A view whose saved Y is not above animFactor goes back to its saved
                    // position. Otherwise it is pinned at animFactor.
                    if (viewYPositions.get(v) >= animFactor) {
                        v.setY(viewYPositions.get(v));
                    } else {
                        if (animFactor == 0) {
                            v.setY((animFactor));
                        } else {
                            v.setY(animFactor);
                        }
                        animFactor = animFactor + v.getHeight();
                    }
                } else {
                    animFactor = animFactor + v.getHeight();
                }
            }
        }
        // hasScrolled is cleared on down, up or cancel. After any scroll in a gesture, the handoff
        // to the sheet no longer needs the slop check.
        hasScrolled = true;
    }

    /**
     * Vertical scroll distance available. Example: child 2000px in an 800px view with no padding
     * gives 1200, and a shorter child gives 0.
     */
    public int getScrollRange() {
        int scrollRange = 0;
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            scrollRange = Math.max(0, child.getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
        }
        return scrollRange;
    }

    /**
     * Content that cannot scroll is never intercepted, so its touches go to the children. A down
     * event resets hasScrolled for the new gesture even when interception is declined.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            hasScrolled = false;
        }
        return scrollEnabled && getScrollRange() > 0 && super.onInterceptTouchEvent(ev);
    }

    /**
     * While handing off, the return value is true and super is skipped through short-circuit
     * evaluation, so the ScrollView stops scrolling while the sheet drags. On up or cancel, the
     * last event is forwarded before all gesture state is reset.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(final MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (childHandlingTouch) {
                    bottomSheetContent.onTouchEvent(ev);
                }
                childHandlingTouch = false;
                hasScrolled = false;
                bottomSheetContent = null;
                touchStartY = 2147483647;
                break;
            case MotionEvent.ACTION_MOVE:
                if (childHandlingTouch) {
                    bottomSheetContent.onTouchEvent(ev);
                } else if (getScrollY() == 0 && (hasScrolled || ev.getRawY() - touchStartY > touchSlop)) {
                    // hand the gesture over to the enclosing bottom sheet once scrolled to the top
                    childHandlingTouch = findBottomSheet(this);
                    if (childHandlingTouch) {
                        bottomSheetContent.onTouchEvent(ev);
                    }
                }
                // A gesture intercepted partway through reaches onTouchEvent without a down event,
                // so the start position is taken from the first move instead. On that move, the
                // difference from Integer.MAX_VALUE is hugely negative, so no handoff happens.
                if (touchStartY == 2147483647) {
                    touchStartY = ev.getRawY();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                touchStartY = ev.getRawY();
                break;
        }
        return childHandlingTouch || super.onTouchEvent(ev);
    }

    /**
     * Starts with this view and walks up through ViewGroup parents. At the first BottomSheetView
     * it stores that view's child at index 1 and returns true. It returns false when the chain
     * reaches a parent that is not a ViewGroup.
     */
    public final boolean findBottomSheet(ViewGroup vg) {
        if (vg instanceof BottomSheetView) {
            bottomSheetContent = ((BottomSheetView) vg).getChildAt(1);
        } else {
            if (vg.getParent() instanceof ViewGroup) {
                vg = (ViewGroup) vg.getParent();
                if (vg != null) {
                    return findBottomSheet(vg);
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Same approach as the horizontal variant: the public setter on Android Q and later, and
     * reflection on the private scroll bar otherwise. Exceptions are caught and printed, and the
     * default thumb is kept.
     */
    public void setVerticalScrollBarDrawable(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setVerticalScrollbarThumbDrawable(drawable);
        } else {
            try {
                Field scrollCache = View.class.getDeclaredField("mScrollCache");
                scrollCache.setAccessible(true);
                @SuppressLint("DiscouragedPrivateApi")
                Object scrollerObj = scrollCache.get(this);
                Field scrollBarField = scrollerObj.getClass().getDeclaredField("scrollBar");
                scrollBarField.setAccessible(true);
                Object scrollBarObj = scrollBarField.get(scrollerObj);
                Method method = scrollBarObj.getClass().getDeclaredMethod("setVerticalThumbDrawable", Drawable.class);
                method.setAccessible(true);
                method.invoke(scrollBarObj, drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * White at indices 25, 22 and 23 means unset. A gradient needs both start and end colors, and
     * index 24 must be a valid position in GradientDrawable.Orientation.values().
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

            typedArray.recycle();

        } else {
            gradientDrawable = new GradientDrawable();
        }

        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
    }

    /**
     * Stroke width is fixed at 2dp.
     */
    public void setStrokeColor(int color) {
        ((GradientDrawable) getBackground()).setStroke((int) UiUtils.dpToPx(2), color);
    }

    /**
     * Wraps the int in a single-state ColorStateList, and that overload sets it on the current
     * background.
     */
    public void setBackgroundColorTint(int colorInt) {
        setBackgroundColorTint(ColorStateList.valueOf(colorInt));
    }

    public void setBackgroundColorTint(ColorStateList colorStateList) {
        ((GradientDrawable) getBackground()).setColor(colorStateList);
    }

    /**
     * Skipped when setGradient stored gradientColors, so the gradient stays. Fallbacks: a resource
     * color in the layout editor, otherwise AppColors.tintColor.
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

    public void setCornersRadius(float radius) {
        ((GradientDrawable) getBackground()).setCornerRadius(radius);
    }

    public void setCornersRadii(float[] radius) {
        ((GradientDrawable) getBackground()).setCornerRadii(radius);
    }

    /**
     * A positive index 5 rounds all corners equally. Otherwise indices 4, 3, 2 and 1 give
     * top-left, top-right, bottom-right and bottom-left, written as x and y pairs.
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
     * Width from index 29 (default 0), color list from index 28. Without attributes the stroke is
     * set to zero width.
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
}
