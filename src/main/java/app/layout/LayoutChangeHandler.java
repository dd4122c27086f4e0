package app.layout;

import android.view.View;

import app.bottomsheet.BottomSheetContainer;

/**
 * Layout-change work chosen by kind. Kind 1: a bottom sheet container whose height changed while
 * no drag is running settles again, so it stays at its collapsed or expanded position.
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
            default:
                return;
        }
    }
}
