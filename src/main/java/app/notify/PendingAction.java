package app.notify;

import app.bottomsheet.Callback;

import com.velvitor.customviews.bottomsheet.BottomSheetView;

/**
 * Small holders and deferred steps merged into one class, chosen by kind:
 * 3 - run after a sheet finishes notifying its listeners: clears the sheet's listeners
 *     (target the BottomSheetView);
 * 8 - a holder of one value (the login launcher), set after construction and read by the
 *     result callback built around it.
 */
public final class PendingAction implements Callback {
    public final int kind;
    public final Object target;
    public Object value;

    public PendingAction(int kind) {
        this.kind = kind;
        this.target = null;
    }

    public PendingAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFinished() {
        if (kind == 3) {
            BottomSheetView bottomSheetView = (BottomSheetView) target;
            bottomSheetView.deferredAction = null;
            bottomSheetView.listeners.clear();
        }
    }
}
