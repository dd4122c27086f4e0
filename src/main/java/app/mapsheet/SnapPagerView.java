/*
 * Horizontal pager that scrolls through the children of an inner horizontal layout and always
 * settles on one of them. Every addView and removeView call is routed to rootContainer, so callers
 * add pages directly to the pager. onTouchEvent tracks velocity while dragging. On release,
 * snapToNearestPage picks the target page, and scrollToView either posts an immediate scroll or
 * runs a ValueAnimator, then gives every OnPageSelectedListener the new selectedIndex.
 * isAnimating, cleared by ScrollAnimatorListener, blocks the inherited fling while a snap
 * animation runs.
 */
package app.mapsheet;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.velvitor.customviews.CadenceHorizontalScrollView;
import com.velvitor.customviews.CadenceLinearLayout;

import app.animation.AnimatorUpdateDispatcher;
import app.callbacks.ScrollRunnable;
import app.dimens.UiUtils;
import app.ui.LayoutObserverDispatcher;

import java.util.ArrayList;
import java.util.Iterator;

public final class SnapPagerView extends CadenceHorizontalScrollView {
    /**
     * True from the start of a snap animation until ScrollAnimatorListener sees it end or a
     * touch-down cancels it.
     */
    public boolean isAnimating;
    public boolean isDragging;
    public int selectedIndex;
    public final ArrayList selectionListeners;
    public ValueAnimator scrollAnimator;
    public final CadenceLinearLayout rootContainer;
    /**
     * Twice the platform's scaled touch slop. It is compared against X velocities in pixels per
     * second, both to detect a fling and to choose animation in scrollToView.
     */
    public final float flingThreshold;
    /**
     * Held only between a touch-down or first move and the following up or cancel.
     */
    public VelocityTracker velocityTracker;

    public SnapPagerView(Context context) {
        super(context);
        setFillViewport(true);
        setBackgroundColorTint(0);
        this.rootContainer = new CadenceLinearLayout(getContext());
        this.rootContainer.setOrientation(0);
        this.rootContainer.setBackgroundColorTint(0);
        // The container fills the viewport, and with fillViewport it stretches to at least the
        // pager's width.
        addView(this.rootContainer, new ViewGroup.LayoutParams(-1, -1));
        float f = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        this.flingThreshold = f + f;
        this.selectionListeners = new ArrayList();
        setHorizontalScrollBarEnabled(false);
        getViewTreeObserver().addOnGlobalLayoutListener(new LayoutObserverDispatcher(this, 3));
    }

    @Override // android.view.ViewGroup
    public final void addView(View view) {
        // A scroll view accepts a single direct child, so only the container goes to the
        // superclass and every page is placed inside rootContainer.
        if (view == this.rootContainer) {
            super.addView(view);
        } else {
            this.rootContainer.addView(view);
        }
    }

    public int getSelectedItem() {
        return this.selectedIndex;
    }

    public void setPadding(int i) {
        setPadding(i, i, i, i);
    }

    public void setPaddingHorizontal(int i) {
        setPadding(i, getPaddingTop(), i, getPaddingBottom());
    }

    public void setPaddingVertical(int i) {
        setPadding(getPaddingLeft(), i, getPaddingRight(), i);
    }

    public CadenceLinearLayout getRootContainer() {
        return this.rootContainer;
    }

    /**
     * Stores the index without checking it, so callers must pass a valid child index; the true
     * third argument forces the posted-scroll path whatever the velocity.
     */
    public void setSelectedItem(int i) {
        this.selectedIndex = i;
        scrollToView(this.rootContainer.getChildAt(i), 0.0f, true);
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // touchLocked comes from the parent class; while it is set, touches are refused entirely.
        if (this.touchLocked) {
            return false;
        }
        int action = motionEvent.getAction();
        // Action 1 is UP and 3 is CANCEL. UP snaps while the tracker still holds velocity and then
        // releases it; CANCEL releases first, so its snap always takes the no-tracker path back to
        // selectedIndex.
        if (action != 1) {
            if (action == 3) {
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                snapToNearestPage();
                this.isDragging = false;
            }
        } else {
            snapToNearestPage();
            if (this.velocityTracker != null) {
                this.velocityTracker.recycle();
                this.velocityTracker = null;
            }
            this.isDragging = false;
        }
        // Tracking continues only for events the inherited scroller consumed.
        if (!super.onTouchEvent(motionEvent)) {
            return false;
        }
        int action2 = motionEvent.getAction();
        // On DOWN (0) the tracker is reset and any running snap animation is stopped so the finger
        // takes over. On MOVE (2) the first move starts tracking if DOWN did not, and velocity is
        // recomputed in pixels per second after each event.
        if (action2 != 0) {
            if (action2 == 2) {
                if (!this.isDragging) {
                    if (this.velocityTracker == null) {
                        this.velocityTracker = VelocityTracker.obtain();
                    } else {
                        this.velocityTracker.clear();
                    }
                    this.isDragging = true;
                }
                if (this.velocityTracker != null) {
                    this.velocityTracker.addMovement(motionEvent);
                    this.velocityTracker.computeCurrentVelocity(1000);
                }
            }
        } else {
            if (this.velocityTracker == null) {
                this.velocityTracker = VelocityTracker.obtain();
            } else {
                this.velocityTracker.clear();
            }
            this.velocityTracker.addMovement(motionEvent);
            this.isAnimating = false;
            if (this.scrollAnimator != null) {
                this.scrollAnimator.cancel();
                this.scrollAnimator = null;
            }
            this.isDragging = true;
        }
        return true;
    }

    public final void snapToNearestPage() {
        // With no tracker there is no velocity, so the pager settles back onto selectedIndex.
        if (this.velocityTracker == null) {
            scrollToView(this.rootContainer.getChildAt(this.selectedIndex), 0.0f, false);
            return;
        }
        float xVelocity = this.velocityTracker.getXVelocity();
        // A fast swipe moves exactly one page in the swipe's direction and stops at both ends. For
        // example, with 5 pages, index 2 and a velocity of -800 above the threshold, index 3 is
        // selected; at index 4 it stays at 4.
        if (Math.abs(xVelocity) > this.flingThreshold) {
            if (xVelocity < 0.0f) {
                if (this.selectedIndex + 1 != this.rootContainer.getChildCount()) {
                    this.selectedIndex++;
                }
            } else if (this.selectedIndex != 0) {
                this.selectedIndex--;
            }
            scrollToView(this.rootContainer.getChildAt(this.selectedIndex), xVelocity, false);
            return;
        }
        // pick the first child that is at least half visible
        View view = null;
        for (int i2 = 0; i2 < this.rootContainer.getChildCount(); i2++) {
            View childAt = this.rootContainer.getChildAt(i2);
            int i = -1;
            if (childAt.isShown()) {
                Rect rect = new Rect();
                childAt.getLocalVisibleRect(rect);
                int[] screenSize = UiUtils.getScreenSize(getContext());
                if (Rect.intersects(rect, new Rect(0, 0, screenSize[0], screenSize[1]))) {
                    // Visible share as a percentage of the child's area: a 400 by 300 child
                    // showing 240 by 300 scores 60. Hidden or off-screen children keep -1.
                    i = (int) ((rect.width() * rect.height() * 100.0d) / (childAt.getWidth() * childAt.getHeight()));
                }
            }
            if (i >= 50) {
                view = childAt;
                this.selectedIndex = i2;
                break;
            }
        }
        // When no child reaches 50 percent, the current selectedIndex is kept.
        if (view != null) {
            scrollToView(view, xVelocity, false);
        } else {
            scrollToView(this.rootContainer.getChildAt(this.selectedIndex), xVelocity, false);
        }
    }

    public final void scrollToView(View view, float f, boolean z) {
        // Forced scrolls and slow velocities post a ScrollRunnable instead of animating. The test
        // is not on the absolute value, so every negative velocity also lands here, as does the 0
        // passed by the no-tracker and setSelectedItem paths.
        if (z || f < this.flingThreshold) {
            post(new ScrollRunnable(16, this, view));
        } else {
            this.isAnimating = true;
            // Duration shrinks with speed: 400 ms up to 100 px/s and 100 ms above 1000 px/s. In
            // between it is 400 minus three times toPercentInRange's result, so a result of 50
            // gives 250 ms.
            long jAbs = 400;
            if (Math.abs(f) > 1000.0f) {
                jAbs = 100;
            } else if (Math.abs(f) > 100.0f) {
                jAbs = (long) (400.0f - UiUtils.toPercentInRange(100.0f, Math.abs(f), 1000.0f) * 300.0f / 100.0f);
            }
            // Animates from the current scroll offset to the page's left edge within the
            // container; each value goes to AnimatorUpdateDispatcher.
            this.scrollAnimator = ValueAnimator.ofInt(getScrollX(), (int) view.getX());
            this.scrollAnimator.setDuration(jAbs);
            this.scrollAnimator.addUpdateListener(new AnimatorUpdateDispatcher(this, 2));
            this.scrollAnimator.addListener(new ScrollAnimatorListener(this));
            this.scrollAnimator.start();
        }
        // Listeners are notified on both paths as soon as the scroll starts, not when it finishes.
        Iterator it = this.selectionListeners.iterator();
        while (it.hasNext()) {
            ((OnPageSelectedListener) it.next()).onPageSelected(this.selectedIndex);
        }
    }

    @Override
    public final void fling(int i) {
        // While a snap animation runs, the inherited fling gets zero velocity so it does not fight
        // the animator.
        if (this.isAnimating) {
            super.fling(0);
        } else {
            super.fling(i);
        }
    }

    @Override // android.view.ViewGroup
    public final void addView(View view, int i) {
        if (view == this.rootContainer) {
            super.addView(view, i);
        } else {
            this.rootContainer.addView(view, i);
        }
    }

    @Override // android.view.ViewGroup
    public final void addView(View view, ViewGroup.LayoutParams layoutParams) {
        if (view == this.rootContainer) {
            super.addView(view, layoutParams);
        } else {
            this.rootContainer.addView(view, layoutParams);
        }
    }

    @Override // android.view.ViewGroup
    public final void addView(View view, int i, ViewGroup.LayoutParams layoutParams) {
        if (view == this.rootContainer) {
            super.addView(view, i, layoutParams);
        } else {
            this.rootContainer.addView(view, i, layoutParams);
        }
    }

    @Override // android.view.ViewGroup
    public final void removeView(View view) {
        // Removal always targets the container, so these calls have no effect when given the
        // container itself.
        this.rootContainer.removeView(view);
    }

    @Override // android.view.ViewGroup
    public final void removeViewAt(int i) {
        this.rootContainer.removeViewAt(i);
    }
}
