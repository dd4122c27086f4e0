/*
 * Builds a ConstraintLayout that holds a draggable sheet container and a full-size outside view.
 * The outside view's alpha can follow the sheet's position. initialize creates both children, pins
 * the container with a constraint and then sets childrenRedirected; from then on every addView
 * call lands inside the container. The collapsed and expanded ends on each axis live in the shared
 * BottomSheetState: setters write them and ask the container to settle, while animateToState moves
 * the container with a view animator. notifyListeners tells offset listeners of moves, applies
 * removals queued during the walk, then runs one pending Callback.
 */
package com.velvitor.customviews.bottomsheet;

import app.dimens.UiUtils;

import app.dispatch.EventDispatcher;

import app.ui3.ResourceIds;

import app.route.ui.ContentListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bottomsheet.BottomSheetState;
import app.bottomsheet.BottomSheetContainer;
import app.bottomsheet.BottomSheetTask;
import app.bottomsheet.StateAnimatorListener;
import app.bottomsheet.ToggleClickListener;
import app.bottomsheet.Callback;
import app.bottomsheet.DragMode;
import app.bottomsheet.OffsetListener;
import app.bottomsheet.SheetState;
import app.bottomsheet.BottomSheetAlphaListener;
import app.bottomsheet.HeightLayoutListener;

import app.ui.LayoutObserverDispatcher;

import app.constraint.ConstraintSetBuilder;

import com.velvitor.customviews.CadenceConstraintLayout;

import java.util.ArrayList;

public class BottomSheetView extends ConstraintLayout {
	public BottomSheetContainer bottomSheetRoot;
	public View outsideView;

	/**
	 * Holds the X and Y ends, the current state and the drag mode; every setter below writes here
	 * before calling settle on the container.
	 */
	public BottomSheetState behaviour;
	/**
	 * Runs once at the end of the next notifyListeners and is cleared before it runs, so a value
	 * set again during that run waits for the following notification.
	 */
	public Callback deferredAction;
	/**
	 * Only stored and returned here; nothing in this class reads it when positioning the sheet.
	 */
	public float expandedYInKeyboardMode = -2.1474836E9f;
	/**
	 * False while initialize adds the outside view and the container, so those two become children
	 * of this layout itself; true afterwards, which sends later children into bottomSheetRoot.
	 */
	public boolean childrenRedirected;
	/**
	 * True only while notifyListeners walks the list; removeListener checks it to queue removals
	 * instead of changing the list.
	 */
	public boolean notifying;
	/**
	 * Notified in registration order; duplicates are kept, so a listener added twice is told
	 * twice.
	 */
	public final ArrayList<OffsetListener> listeners = new ArrayList<>();
	private final ArrayList<OffsetListener> pendingRemovals = new ArrayList<>();
	public final ContentListener defaultListener = new ContentListener(this, 1);
	/**
	 * When true, applyExpandedY leaves the container's height alone, because setYInWrapMode has
	 * set it to wrap content.
	 */
	public boolean yInWrapMode;
	public boolean sheetEnabled = true;
	/** Read by the end-of-animation tasks; nothing else uses it. */
	public static int instanceCount;

	public BottomSheetView(Context context) {
		super(context);
		// The same AttributeSet, or null here, is passed to the container and to the
		// styled-attribute lookup.
		initialize(null);
	}

	public BottomSheetView(Context context, AttributeSet set) {
		super(context, set);
		initialize(set);
	}

	public BottomSheetState getBehaviour() {
		return behaviour;
	}

	public CadenceConstraintLayout getBottomSheetRoot() {
		return bottomSheetRoot;
	}

	public float getExpandedYInKeyboardMode() {
		return expandedYInKeyboardMode;
	}

	public View getOutsideView() {
		return outsideView;
	}

	public final void addListener(OffsetListener listener) {
		listeners.add(listener);
	}

	@Override
	public final void addView(View view) {
		// Before redirection, and always for the two own children, the view is added here;
		// anything else goes into the container. The other addView overloads below test only the
		// flag.
		if (childrenRedirected && !view.equals(outsideView) && !view.equals(bottomSheetRoot)) {
			bottomSheetRoot.addView(view);
		} else {
			super.addView(view);
		}
	}

	public final void addDefaultListener() {
		addListener(defaultListener);
	}

	@Override
	public final void addView(View view, int i) {
		if (childrenRedirected) {
			bottomSheetRoot.addView(view, i);
		} else {
			super.addView(view, i);
		}
	}

	@Override
	public final void addView(View view, int width, int height) {
		if (childrenRedirected) {
			bottomSheetRoot.addView(view, width, height);
		} else {
			super.addView(view, width, height);
		}
	}

	@Override
	public final void addView(View view, ViewGroup.LayoutParams layoutParams) {
		if (childrenRedirected) {
			bottomSheetRoot.addView(view, layoutParams);
		} else {
			super.addView(view, layoutParams);
		}
	}

	@Override
	public final void addView(View view, int index, ViewGroup.LayoutParams layoutParams) {
		if (childrenRedirected) {
			bottomSheetRoot.addView(view, index, layoutParams);
		} else {
			super.addView(view, index, layoutParams);
		}
	}

	public final void applyCollapsedY(float collapsedY, boolean animate) {
		// The value is stored before settle so the container settles against the new end; animate
		// is passed on unchanged.
		behaviour.collapsedY = collapsedY;
		bottomSheetRoot.settle(animate);
	}

	public final void applyExpandedY(float expandedY, boolean resizeRoot, boolean animate) {
		behaviour.expandedY = expandedY;
		// In wrap mode the container sizes to its content, so only the fixed-height case is
		// resized.
		if (resizeRoot && !yInWrapMode) {
			// A width of 0 means this view has not been laid out yet, so getHeight is not usable;
			// a global layout listener repeats the sizing later with the same expandedY.
			if (getWidth() == 0) {
				getViewTreeObserver().addOnGlobalLayoutListener(new HeightLayoutListener(this, expandedY, 0));
			} else {
				ViewGroup.LayoutParams layoutParams = bottomSheetRoot.getLayoutParams();
				// The container spans from expandedY to the bottom edge: with a height of 2000 px
				// and expandedY 500, the container gets height 1500. The int cast truncates any
				// fraction.
				layoutParams.height = (int) (getHeight() - expandedY);
				bottomSheetRoot.setLayoutParams(layoutParams);
			}
		}
		bottomSheetRoot.settle(animate);
	}

	public final void initialize(AttributeSet attributeSet) {
		Context context = getContext();
		bottomSheetRoot = new BottomSheetContainer(context, attributeSet);
		bottomSheetRoot.setId(View.generateViewId());
		bottomSheetRoot.sheetView = this;
		// A 10 dp translation Z raises the container above the outside view, which gets none.
		bottomSheetRoot.setTranslationZ(UiUtils.dpToPx(10.0f));
		TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, ResourceIds.badgeAttrs);
		// Both dimensions default to -1 (MATCH_PARENT) when the attribute is absent; they become
		// the container's width and height below.
		int layoutDimension = obtainStyledAttributes.getLayoutDimension(1, -1);
		int layoutDimension2 = obtainStyledAttributes.getLayoutDimension(0, -1);
		// The TypedArray must be recycled after reading; nothing else is read from it.
		obtainStyledAttributes.recycle();
		Context context2 = getContext();
		outsideView = new View(context2);
		outsideView.setId(View.generateViewId());
		outsideView.setBackground(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] {Color.parseColor("#121A1F"), Color.parseColor("#26121A1F")}));
		// Starts fully transparent; BottomSheetAlphaListener is then registered as the first
		// offset listener.
		outsideView.setAlpha(0.0f);
		addListener(new BottomSheetAlphaListener(this));
		behaviour = new BottomSheetState();
		behaviour.collapsedY = 0.0f;
		behaviour.expandedY = 0.0f;
		behaviour.collapsedX = 0.0f;
		behaviour.expandedX = 0.0f;
		behaviour.state = SheetState.COLLAPSED_Y;
		behaviour.dragMode = DragMode.MODE_Y;
		// Both adds happen while childrenRedirected is still false, so they reach this layout
		// directly; outsideView is added first.
		addView(outsideView);
		addView(bottomSheetRoot, new MarginLayoutParams(layoutDimension, layoutDimension2));
		ConstraintSetBuilder constraintSetBuilder = new ConstraintSetBuilder();
		// The set is cloned after both children exist, gets one connection for the container and
		// is applied back to this layout.
		constraintSetBuilder.clone(this);
		constraintSetBuilder.connect(bottomSheetRoot.getId(), 4, 0, 4);
		constraintSetBuilder.applyTo(this);
		childrenRedirected = true;
		// In the layout editor preview the Y ends stay at 0. At run time both take the second
		// entry of UiUtils.getScreenSize, so collapsed and expanded Y are equal until a setter
		// changes one.
		if (!isInEditMode()) {
			int[] screenSize = UiUtils.getScreenSize(getContext());
			behaviour.expandedY = behaviour.collapsedY = screenSize[1];
		}
	}

	public final void animateToState(SheetState state, boolean animate) {
		// 225 ms is the default; animateToStateWithDuration accepts any other duration.
		animateToStateWithDuration(state, animate, 225L);
	}

	public final void animateToStateWithDuration(SheetState state, boolean animate, long duration) {
		// The state is recorded first, even for ordinals with no case, which then change nothing
		// else.
		behaviour.state = state;
		// Ordinals 0 and 1 move along X to collapsedX and expandedX; 3 and 4 move along Y to
		// collapsedY and expandedY. Each animated branch attaches an update listener and an end
		// task with its own code. The immediate branches set the position and run neither of them.
		switch (state.ordinal()) {
			case 0 : {
				if (animate) {
					bottomSheetRoot.animate().setDuration(duration).x(behaviour.collapsedX).setUpdateListener(new StateAnimatorListener(this, 0)).withEndAction(new BottomSheetTask(this, 1));
					return;
				}
				bottomSheetRoot.setX(behaviour.collapsedX);
				return;
			}
			case 3 : {
				if (animate) {
					bottomSheetRoot.animate().setDuration(duration).y(behaviour.collapsedY).setUpdateListener(new StateAnimatorListener(this, 2)).withEndAction(new BottomSheetTask(this, 3));
					return;
				}
				bottomSheetRoot.setY(behaviour.collapsedY);
				return;
			}
			case 1 : {
				if (animate) {
					bottomSheetRoot.animate().setDuration(duration).x(behaviour.expandedX).setUpdateListener(new StateAnimatorListener(this, 1)).withEndAction(new BottomSheetTask(this, 2));
					return;
				}
				bottomSheetRoot.setX(behaviour.expandedX);
				return;
			}
			case 4 : {
				if (animate) {
					bottomSheetRoot.animate().setDuration(duration).y(behaviour.expandedY).setUpdateListener(new StateAnimatorListener(this, 3)).withEndAction(new BottomSheetTask(this, 4));
					return;
				}
				bottomSheetRoot.setY(behaviour.expandedY);
				return;
			}
			default: {
				return;
			}
		}
	}

	public final void collapseVertically() {
		// Uses the animator's default duration; the move and the fade start together.
		bottomSheetRoot.animate().y(behaviour.collapsedY);
		outsideView.animate().alpha(0.0f).withEndAction(new BottomSheetTask(this, 0));
		// Listeners hear of the collapse at once, with a zero offset and settled set, before
		// either animation ends.
		notifyListeners(new float[]{0.0f, 0.0f}, false, true, SheetState.COLLAPSED_Y, 2);
	}

	public final float[] getNormalizedPosition() {
		// Gives 1 at the expanded end and 0 at the collapsed end of each axis. With expandedY 200,
		// collapsedY 1000 and the container at Y 600, the Y entry is 1 - 400/800 = 0.5. When both
		// ends of an axis are equal, as right after initialize, the float division by zero gives
		// NaN or an infinity.
		return new float[] {1.0f - (bottomSheetRoot.getX() - behaviour.expandedX) / (behaviour.collapsedX - behaviour.expandedX),
				1.0f - (bottomSheetRoot.getY() - behaviour.expandedY) / (behaviour.collapsedY - behaviour.expandedY)};
	}

	public final void notifyListeners(float[] offset, boolean outsideClick, boolean settled, SheetState state, int reason) {
		notifying = true;
		// Over a copy: a listener may hand over to another (add) while it is told.
		for (OffsetListener listener : new ArrayList<>(listeners)) {
			// Every listener sees behaviour.state already set to the passed state.
			behaviour.state = state;
			// The two flags travel as a two-element array, with the outside click first and
			// settled second.
			listener.onOffsetChanged(offset, new boolean[]{outsideClick, settled}, state);
		}
		notifying = false;
		// Queued removals are applied only now; removeAll drops every copy of each queued
		// listener, whereas remove outside a notification drops one.
		listeners.removeAll(pendingRemovals);
		pendingRemovals.clear();
		// The callback is cleared before it runs, so a nested notification started by it does not
		// run it again.
		Callback callback = deferredAction;
		deferredAction = null;
		if (callback != null) {
			callback.onFinished();
		}
	}

	public final void removeListener(OffsetListener listener) {
		if (!notifying) {
			listeners.remove(listener);
		} else {
			// listeners are being iterated, so the removal is deferred
			pendingRemovals.add(listener);
		}
	}

	public void setBottomSheetRootLayoutParams(ViewGroup.LayoutParams layoutParams) {
		bottomSheetRoot.setLayoutParams(layoutParams);
	}

	public void setCollapsedX(float collapsedX) {
		behaviour.collapsedX = collapsedX;
		// X changes settle without animation, whereas setCollapsedY animates.
		bottomSheetRoot.settle(false);
	}

	public void setCollapsedY(float collapsedY) {
		applyCollapsedY(collapsedY, true);
	}

	public void setExpandedX(float expandedX) {
		behaviour.expandedX = expandedX;
		// The layout listener gets expandedX with code 1; applyExpandedY uses code 0 for its Y
		// sizing.
		getViewTreeObserver().addOnGlobalLayoutListener(new HeightLayoutListener(this, expandedX, 1));
		bottomSheetRoot.settle(false);
	}

	public void setExpandedY(float expandedY) {
		applyExpandedY(expandedY, true, true);
	}

	public void setExpandedYInKeyboardMode(float expandedY) {
		expandedYInKeyboardMode = expandedY;
	}

	public void setMode(DragMode dragMode) {
		behaviour.dragMode = dragMode;
		bottomSheetRoot.settle(false);
	}

	public void setOutsideDrawable(Drawable drawable) {
		outsideView.setBackground(drawable);
	}

	public void setState(SheetState state) {
		animateToState(state, true);
	}

	public void setXInWrapMode(boolean wrap) {

	}

	public void setYInWrapMode(boolean yInWrapMode) {
		this.yInWrapMode = yInWrapMode;
		ViewGroup.LayoutParams layoutParams = bottomSheetRoot.getLayoutParams();
		if (yInWrapMode) {
			// -2 is WRAP_CONTENT, so the container takes its content's height, and applyExpandedY
			// skips resizing while the flag is true.
			layoutParams.height = -2;
			bottomSheetRoot.setLayoutParams(layoutParams);
		} else {
			// Leaving wrap mode restores the fixed height from the stored expandedY and settles
			// without animation.
			applyExpandedY(behaviour.expandedY, true, false);
		}
		bottomSheetRoot.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutObserverDispatcher(this, 4));
	}

	public void setYWrapModeForChild(boolean wrap) {
	}

	public final void showOutsideView() {
		outsideView.setVisibility(View.VISIBLE);
		// Clicks on the outside view go to a ToggleClickListener over this view.
		outsideView.setOnClickListener(new ToggleClickListener(this, 0));
	}

	public final void slideToCollapsedX() {
		// Moves with the animator's default duration; unlike collapseVertically it notifies no
		// listeners and leaves behaviour.state unchanged.
		bottomSheetRoot.animate().x(behaviour.collapsedX);
		outsideView.animate().alpha(0.0f).withEndAction(new BottomSheetTask(this, 5));
	}

	/** Flips the sheet between collapsed and expanded along X. */
	public final void toggleX() {
		// Any state other than EXPANDED_X, the Y states included, leads to EXPANDED_X.
		animateToState(behaviour.state == SheetState.EXPANDED_X ? SheetState.COLLAPSED_X : SheetState.EXPANDED_X, true);
	}

	/** Flips the sheet between collapsed and expanded along Y. */
	public final void toggleY() {
		// Any state other than EXPANDED_Y, the X states included, leads to EXPANDED_Y.
		animateToState(behaviour.state == SheetState.EXPANDED_Y ? SheetState.COLLAPSED_Y : SheetState.EXPANDED_Y, true);
	}

	public final void updateOutsideAlpha() {
		// The Y entry of the normalized position becomes the alpha: 1 at expandedY, 0 at
		// collapsedY, 0.5 halfway.
		outsideView.setAlpha(getNormalizedPosition()[1]);
	}
}
