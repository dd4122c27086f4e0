/*
 * Hosts a draggable sheet that moves along the axes its BottomSheetView's behaviour allows.
 * onInterceptTouchEvent decides whether a gesture belongs to the sheet, to a child touch detector
 * or to scrollable content. onTouchEvent then feeds raw-coordinate deltas into moveBy, which
 * clamps the position between the expanded and collapsed bounds and notifies listeners. A release
 * calls settle, which animates to the end the last drag direction chose. These methods share the
 * start point (reset to a sentinel), isScrolling, childSwiping/touchedInside and the
 * xCollapsed/yCollapsed flags that moveBy writes and settle reads.
 */
package app.bottomsheet;

import app.layout.LayoutChangeHandler;
import app.mapsheet.SlidingPanelLayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

public final class BottomSheetContainer extends CadenceConstraintLayout {
    /**
     * Running sums of drag deltas on each axis since the last direction decision. moveBy resets
     * one to zero once it passes ±1 and sets the matching collapsed flag, and a down event in
     * onTouchEvent clears both.
     */
    public float accumulatedX;
    public float accumulatedY;
    /**
     * True while the sheet owns the current gesture. settle captures it before onTouchEvent clears
     * it, so the end actions still see the value it had during the drag.
     */
    public boolean isScrolling;
    /**
     * Set by moveBy from the latest drag direction, where a positive net delta means collapse.
     * settle reads them to pick the target position.
     */
    public boolean xCollapsed;
    public BottomSheetView sheetView;
    /**
     * Distance in raw pixels that a pointer must move from the down point before the gesture
     * counts as a drag.
     */
    public final int touchSlop;
    public boolean yCollapsed;
    /**
     * 2.1474836E9f marks that no start point is recorded. onTouchEvent checks startY against it
     * and rebases the start on the next move, so the sheet does not jump by the whole distance
     * from an old point.
     */
    public float startX = 2.1474836E9f;
    public float startY = 2.1474836E9f;
    /**
     * childSwiping is set once a horizontal swipe starts on an invisible touch detector; after
     * that this view stops moving the sheet for the rest of the gesture. touchedInside records
     * whether the down event landed on such a detector.
     */
    public boolean childSwiping = false;
    public boolean touchedInside = false;

    public BottomSheetContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setBackgroundColorTint(0);
        addOnLayoutChangeListener(new LayoutChangeHandler(this, 1));
        // Adjusts the sheet's Y bounds (and, outside wrap mode, its height) when the soft keyboard
        // height becomes positive or returns to zero.
        getViewTreeObserver().addOnGlobalLayoutListener(new BottomSheetLayoutListener(this));
        this.touchSlop = 25;
        // Turns off automatic layout-change animations, so they do not run alongside the sheet's
        // own drag and settle animations.
        setLayoutTransition(null);
    }

    /**
     * Sends a synthetic ACTION_CANCEL (action 3) to every CadenceButton in the subtree, descending
     * into nested groups. A button pressed at the start of a swipe therefore drops its pressed
     * state once the swipe is taken over.
     */
    public static void cancelButtonTouches(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof CadenceButton) {
                childAt.onTouchEvent(MotionEvent.obtain(0L, 0L, 3, 0.0f, 0.0f, 0));
            }
            if (childAt instanceof ViewGroup) {
                cancelButtonTouches((ViewGroup) childAt);
            }
        }
    }

    /**
     * Uses strict comparisons, so a point exactly on an edge counts as outside: x = 100 with right
     * = 100 returns false.
     */
    public static boolean containsPoint(Rect rect, float x, float y) {
        return rect.left < x && rect.right > x && rect.top < y && rect.bottom > y;
    }

    // Tags the child group whose touch detector was hit with "TT"
    public static boolean hitsTouchDetector(MotionEvent motionEvent, ViewGroup viewGroup) {
        View view;
        // Only direct children of each child group are checked for the detector tag. The first
        // group that has a detector decides the result: a hit tags that group and returns true,
        // and a miss returns false without looking at later siblings. Groups without a detector
        // are searched recursively.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                int index = 0;
                while (true) {
                    ViewGroup childGroup = (ViewGroup) childAt;
                    if (index >= childGroup.getChildCount()) {
                        view = null;
                        break;
                    }
                    view = childGroup.getChildAt(index);
                    if (view.getTag() != null && view.getTag().equals("invisibleTouchDetector")) {
                        break;
                    }
                    index++;
                }
                if (view != null) {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    int left = location[0];
                    int top = location[1];
                    // width and height here hold the right and bottom screen edges, not sizes.
                    int width = view.getWidth() + left;
                    int height = view.getHeight() + location[1];
                    if (containsPoint(new Rect(left, top, width, height), motionEvent.getRawX(), motionEvent.getRawY())) {
                        childAt.setTag("TT");
                        return true;
                    }
                    return false;
                } else if (hitsTouchDetector(motionEvent, (ViewGroup) childAt)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finds the first ScrollView whose on-screen bounds contain the raw touch point. It returns
     * true only if that view is a CadenceScrollView with a positive scroll range; a plain
     * ScrollView hit, or one with nothing to scroll, ends the search with false. ScrollViews that
     * miss the point are still searched for nested matches.
     */
    public static boolean isTouchOnScrollable(MotionEvent motionEvent, ViewGroup viewGroup) {
        Rect rect;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                if (childAt instanceof ScrollView) {
                    int[] location = new int[2];
                    childAt.getLocationOnScreen(location);
                    int left = location[0];
                    int top = location[1];
                    int width = childAt.getWidth() + left;
                    rect = new Rect(left, top, width, childAt.getHeight() + location[1]);
                    if (containsPoint(rect, motionEvent.getRawX(), motionEvent.getRawY())) {
                        return childAt instanceof CadenceScrollView ? ((CadenceScrollView) childAt).getScrollRange() > 0 : false;
                    }
                }
                if (isTouchOnScrollable(motionEvent, (ViewGroup) childAt)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override // android.view.ViewGroup, android.view.View
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The group tagged "TT" by hitsTouchDetector on the last down event must be a
        // SlidingPanelLayout, or this cast throws ClassCastException.
        SlidingPanelLayout panel = (SlidingPanelLayout) findViewWithTag("TT");
        // During a child swipe that began on a detector, the panel's touchDetector sees each event
        // first, using the down X. If it handles the event, normal dispatch is skipped and false
        // is returned.
        if (this.childSwiping && this.touchedInside && panel != null) {
            float f = this.startX;
            if (panel.touchDetector.handleTouch(motionEvent, f)) {
                return false;
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // If the superclass wants the gesture, it is only recorded as scrolling; this view still
        // returns false.
        if (super.onInterceptTouchEvent(motionEvent)) {
            this.isScrolling = true;
            return false;
        }
        // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL. The gesture ends, so all per-gesture
        // state goes back to the sentinel and false is returned. A disabled sheet is reset the
        // same way on every event.
        if (action == 3 || action == 1 || !this.sheetView.sheetEnabled) {
            this.isScrolling = false;
            this.startX = 2.1474836E9f;
            this.startY = 2.1474836E9f;
            this.childSwiping = false;
            this.touchedInside = false;
            return false;
        }
        DragMode mode = this.sheetView.getBehaviour().dragMode;
        // Only ACTION_DOWN (0) and ACTION_MOVE (2) go further. Other actions, such as pointer
        // events, are not intercepted.
        if (action != 0) {
            if (action != 2) {
                return false;
            }
        } else {
            this.startX = motionEvent.getRawX();
            this.startY = motionEvent.getRawY();
            // Clears the "TT" tag left by an earlier gesture before hitsTouchDetector may set it
            // again, so a stale tag does not route this gesture.
            View tagged = findViewWithTag("TT");
            if (tagged != null) {
                tagged.setTag(null);
            }
            this.touchedInside = hitsTouchDetector(motionEvent, this);
        }
        if (this.touchedInside) {
            float downX = this.startX;
            // A horizontal move of more than touchSlop from the down point starts a child swipe,
            // for example startX 500 and rawX 530 with slop 25. Pressed buttons are cancelled and
            // the gesture is left to the children.
            if ((downX > motionEvent.getRawX() + this.touchSlop || downX < motionEvent.getRawX() - this.touchSlop) && (this.startY < motionEvent.getRawY() + this.touchSlop || this.startY > motionEvent.getRawY() - this.touchSlop)) {
                this.childSwiping = true;
                cancelButtonTouches(this);
                return false;
            }
        }
        // Gestures over scrollable content that has room to scroll are left to that content.
        if (isTouchOnScrollable(motionEvent, this)) {
            return false;
        }
        // Once the sheet owns the gesture, later moves are intercepted. The start Y goes back to
        // the sentinel, so onTouchEvent rebases on the next move instead of jumping by the slop
        // already travelled.
        if (this.isScrolling) {
            this.startY = 2.1474836E9f;
            return true;
        }
        // Before the sheet owns the gesture, the drag mode's ordinal sets the test. Ordinal 0
        // intercepts once X is more than touchSlop from the start, ordinal 1 once Y is, and
        // ordinal 2 once either is. For ordinal 1, startY 1000 and rawY 1030 with slop 25 gives
        // 1000 < 1005, so the gesture is taken.
        int ordinal = mode.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2 || (this.startX <= motionEvent.getRawX() + this.touchSlop && this.startX >= motionEvent.getRawX() - this.touchSlop && this.startY <= motionEvent.getRawY() + this.touchSlop && this.startY >= motionEvent.getRawY() - this.touchSlop)) {
                    return false;
                }
                // Ordinal 2 keeps the recorded start, so the first move in onTouchEvent measures
                // from the down point.
                this.isScrolling = true;
                return true;
            }
            if (this.startY <= motionEvent.getRawY() + this.touchSlop && this.startY >= motionEvent.getRawY() - this.touchSlop) {
                return false;
            }
            this.isScrolling = true;
            this.startY = 2.1474836E9f;
            return true;
        }
        if (this.startX <= motionEvent.getRawX() + this.touchSlop && this.startX >= motionEvent.getRawX() - this.touchSlop) {
            return false;
        }
        this.isScrolling = true;
        this.startY = 2.1474836E9f;
        return true;
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // While a child swipe is running, every event is consumed here without moving the sheet.
        if (this.childSwiping) {
            return true;
        }
        float rawX = motionEvent.getRawX();
        float rawY = motionEvent.getRawY();
        int action = motionEvent.getAction();
        // ACTION_UP, ACTION_CANCEL or a disabled sheet fall through to the release path below.
        if (action != 1 && action != 3 && this.sheetView.sheetEnabled) {
            // On ACTION_DOWN the sheet is moved by the offset from the recorded start. The
            // direction accumulators restart, and the parent is told not to intercept the rest of
            // the gesture.
            if (action == 0) {
                moveBy(rawX - this.startX, rawY - this.startY);
                this.accumulatedX = 0.0f;
                this.accumulatedY = 0.0f;
                this.isScrolling = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
            if (action != 2) {
                return false;
            }
            // After an intercept has reset startY to the sentinel, the first move becomes the new
            // start and produces a zero delta.
            if (this.startY == 2.1474836E9f) {
                this.startX = rawX;
                this.startY = rawY;
            }
            // Each move applies only the delta since the previous event and then makes this event
            // the new reference point.
            moveBy(rawX - this.startX, rawY - this.startY);
            this.startX = rawX;
            this.startY = rawY;
            return true;
        }
        // On release the parent may intercept again. settle(true) animates to the chosen end while
        // isScrolling still holds the drag flag, and the start goes back to the sentinel.
        getParent().requestDisallowInterceptTouchEvent(false);
        settle(true);
        this.isScrolling = false;
        this.startX = 2.1474836E9f;
        this.startY = 2.1474836E9f;
        return false;
    }

    /**
     * Animates to the end chosen by xCollapsed/yCollapsed for the current drag mode. isScrolling
     * is captured here because onTouchEvent clears it right after this call, before the end action
     * runs.
     */
    public final void settle(boolean fast) {
        // A sheet marked collapsed that now sits above half of collapsedY expands instead. With
        // collapsedY 800 and getY() 300, 400 > 300, so yCollapsed becomes false. No such check is
        // made for X.
        if (this.yCollapsed && this.sheetView.getBehaviour().collapsedY / 2.0f > getY()) {
            this.yCollapsed = false;
        }
        DragMode mode = this.sheetView.getBehaviour().dragMode;
        boolean scrolling = this.isScrolling;
        if (mode == DragMode.MODE_X) {
            if (this.xCollapsed) {
                float targetX = this.sheetView.getBehaviour().collapsedX;
                animate().x(targetX).withEndAction(new BottomSheetEndAction(this, scrolling, fast, 0));
            } else {
                float targetX = this.sheetView.getBehaviour().expandedX;
                animate().x(targetX).withEndAction(new BottomSheetEndAction(this, scrolling, fast, 1));
            }
        } else if (mode == DragMode.MODE_Y) {
            // Y-only settles run for 225 ms and pass fast to BottomSheetYEndAction, which reports
            // the state whether or not a drag was in progress.
            if (this.yCollapsed) {
                float targetY = this.sheetView.getBehaviour().collapsedY;
                animate().y(targetY).setDuration(225L).withEndAction(new BottomSheetYEndAction(this, fast, 0));
            } else {
                float targetY = this.sheetView.getBehaviour().expandedY;
                animate().y(targetY).setDuration(225L).withEndAction(new BottomSheetYEndAction(this, fast, 1));
            }
        } else {
            // Other modes animate both axes at once with kind 2, which reports COLLAPSED_XY or
            // EXPANDED_XY from yCollapsed alone.
            float targetX = this.xCollapsed ? this.sheetView.getBehaviour().collapsedX : this.sheetView.getBehaviour().expandedX;
            float targetY = this.yCollapsed ? this.sheetView.getBehaviour().collapsedY : this.sheetView.getBehaviour().expandedY;
            animate().x(targetX).y(targetY).withEndAction(new BottomSheetEndAction(this, scrolling, fast, 2));
        }
    }

    /**
     * Moves the sheet by a raw delta on each axis its drag mode allows, clamping between the
     * expanded bound (the smaller coordinate) and the collapsed bound. It then notifies listeners
     * with the normalized position, which axes moved and a derived state.
     */
    public final void moveBy(float dx, float dy) {
        DragMode mode = this.sheetView.getBehaviour().dragMode;
        float expandedX = this.sheetView.getBehaviour().expandedX;
        float collapsedX = this.sheetView.getBehaviour().collapsedX;
        float expandedY = this.sheetView.getBehaviour().expandedY;
        float collapsedY = this.sheetView.getBehaviour().collapsedY;
        float newX = getX() + dx;
        float newY = getY() + dy;
        SheetState stateX;
        boolean movedX;
        if (mode != DragMode.MODE_X && mode != DragMode.MODE_XY) {
            stateX = null;
            movedX = false;
        } else {
            // Past either bound the position is pinned and the state names that bound. For
            // example, expandedX 0, collapsedX 600, getX() 590 and dx 30 give 620, so X is set to
            // 600 with COLLAPSED_X. A zero delta inside the bounds leaves stateX null.
            if (newX < expandedX) {
                setX(expandedX);
                stateX = SheetState.EXPANDED_X;
            } else if (newX > collapsedX) {
                setX(collapsedX);
                stateX = SheetState.COLLAPSED_X;
            } else if (dx != 0.0f) {
                setX(newX);
                stateX = SheetState.DRAGGING_X;
            } else {
                stateX = null;
            }
            // A net move of more than 1 pixel toward collapsed sets xCollapsed, and more than 1
            // pixel toward expanded clears it. Smaller sums carry over to the next call.
            float sumX = this.accumulatedX + dx;
            this.accumulatedX = sumX;
            if (sumX < -1.0f) {
                this.xCollapsed = false;
                this.accumulatedX = 0.0f;
            } else if (sumX > 1.0f) {
                this.xCollapsed = true;
                this.accumulatedX = 0.0f;
            }
            movedX = dx != 0.0f;
        }
        boolean movedY;
        SheetState sheetState;
        if (mode != DragMode.MODE_Y && mode != DragMode.MODE_XY) {
            movedY = false;
            sheetState = null;
        } else {
            SheetState stateY;
            if (newY < expandedY) {
                setY(expandedY);
                stateY = SheetState.EXPANDED_Y;
            } else if (newY > collapsedY) {
                setY(collapsedY);
                stateY = SheetState.COLLAPSED_Y;
            } else if (dy != 0.0f) {
                setY(newY);
                stateY = SheetState.DRAGGING_Y;
            } else {
                stateY = null;
            }
            float sumY = this.accumulatedY + dy;
            this.accumulatedY = sumY;
            // The reported state defaults to COLLAPSED_XY. When the Y accumulator crosses ±1 in
            // MODE_XY, it stays COLLAPSED_XY only if both axes are pinned collapsed, becomes
            // EXPANDED_XY if both are pinned expanded, and is DRAGGING_XY otherwise. In every
            // other case it is stateY.
            sheetState = SheetState.COLLAPSED_XY;
            if (sumY < -1.0f) {
                this.yCollapsed = false;
                this.accumulatedY = 0.0f;
                if (mode == DragMode.MODE_XY) {
                    if (stateX != SheetState.COLLAPSED_X || stateY != SheetState.COLLAPSED_Y) {
                        sheetState = stateX == SheetState.EXPANDED_X && stateY == SheetState.EXPANDED_Y ? SheetState.EXPANDED_XY : SheetState.DRAGGING_XY;
                    }
                } else {
                    sheetState = stateY;
                }
            } else if (sumY > 1.0f) {
                this.yCollapsed = true;
                this.accumulatedY = 0.0f;
                if (mode == DragMode.MODE_XY) {
                    if (stateX != SheetState.COLLAPSED_X || stateY != SheetState.COLLAPSED_Y) {
                        sheetState = stateX == SheetState.EXPANDED_X && stateY == SheetState.EXPANDED_Y ? SheetState.EXPANDED_XY : SheetState.DRAGGING_XY;
                    }
                } else {
                    sheetState = stateY;
                }
            } else {
                sheetState = stateY;
            }
            movedY = dy != 0.0f;
        }
        BottomSheetView bottomSheetView = this.sheetView;
        // Only the Y branch sets the reported state, so in MODE_X listeners receive null. The last
        // argument is 1 here, while the end actions pass 1 or 2 from their fast flag.
        bottomSheetView.notifyListeners(bottomSheetView.getNormalizedPosition(), movedX, movedY, sheetState, 1);
    }
}
