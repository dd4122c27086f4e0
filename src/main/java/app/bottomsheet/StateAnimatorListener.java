/*
 * Feeds every animator frame to the sheet's listeners, so an animated move is reported the same
 * way as a drag.
 */
package app.bottomsheet;

import android.animation.ValueAnimator;

import com.velvitor.customviews.bottomsheet.BottomSheetView;

/**
 * На каждом кадре анимации передаёт текущую позицию шторки:
 * mode 0/1 — с состоянием DRAGGING_X, остальные — с DRAGGING_Y.
 */
public final class StateAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final BottomSheetView sheet;

    public StateAnimatorListener(BottomSheetView sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        SheetState state;
        // Any mode other than 0, 1 or 2, including negative values, falls into the default and
        // reports DRAGGING_Y.
        switch (mode) {
            case 0: state = SheetState.DRAGGING_X; break;
            case 1: state = SheetState.DRAGGING_X; break;
            case 2: state = SheetState.DRAGGING_Y; break;
            default: state = SheetState.DRAGGING_Y; break;
        }
        // The position is read from the sheet itself, not from the animator's current value.
        sheet.notifyListeners(sheet.getNormalizedPosition(), false, true, state, 2);
    }
}
