package app.layout;

import android.view.View;

import app.bottomsheet.BottomSheetContainer;
import app.mapsheet.LayoutReadyListener;
import app.mapsheet.SlidingPanelLayout;

/**
 * Layout-change work chosen by kind. Kind 1: a bottom sheet container whose height changed while
 * no drag is running settles again, so it stays at its collapsed or expanded position.
 * Kinds 3, 4, 5 (target: the landscape LayoutReadyListener of a sliding panel): when the panel's
 * root container changes width, the panel takes the full constraint width again.
 */
public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 1: {
                BottomSheetContainer container = (BottomSheetContainer) this.target;
                if (container.sheetView != null && !container.isScrolling && bottom - top != oldBottom - oldTop) {
                    container.settle(false);
                }
                return;
            }
            case 3:
            case 4:
            case 5: {
                if (right - left != oldRight - oldLeft) {
                    ((SlidingPanelLayout) ((LayoutReadyListener) this.target).view).setConstraintPercentWidth(1.0f);
                }
                return;
            }
            default:
                return;
        }
    }
}
