/*
 * Performs one deferred action on a BottomSheetView, chosen by kind. Kind 0 and any kind outside 1
 * to 4 remove all of the sheet's children and then detach the sheet from its parent if it has one.
 * Kinds 1 to 4 notify listeners with the current normalized position and no axis marked as moved.
 * They pass COLLAPSED_X, EXPANDED_X, COLLAPSED_Y and EXPANDED_Y in that order, each with 2 as the
 * last argument.
 */
package app.bottomsheet;

import android.view.ViewGroup;

import com.velvitor.customviews.bottomsheet.BottomSheetView;

public final class BottomSheetTask implements Runnable {
    public final int kind;
    public final BottomSheetView sheetView;

    public BottomSheetTask(BottomSheetView bottomSheetView, int kind) {
        this.kind = kind;
        this.sheetView = bottomSheetView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BottomSheetView bottomSheetView = this.sheetView;
        switch (this.kind) {
            case 0: {
                int count = BottomSheetView.instanceCount;
                bottomSheetView.removeAllViews();
                // The parent is cast to ViewGroup; a sheet with no parent only loses its children.
                if (bottomSheetView.getParent() != null) {
                    ((ViewGroup) bottomSheetView.getParent()).removeView(bottomSheetView);
                    return;
                }
                return;
            }
            case 1: {
                int count = BottomSheetView.instanceCount;
                bottomSheetView.notifyListeners(bottomSheetView.getNormalizedPosition(), false, false, SheetState.COLLAPSED_X, 2);
                return;
            }
            case 2: {
                int count = BottomSheetView.instanceCount;
                bottomSheetView.notifyListeners(bottomSheetView.getNormalizedPosition(), false, false, SheetState.EXPANDED_X, 2);
                return;
            }
            case 3: {
                int count = BottomSheetView.instanceCount;
                bottomSheetView.notifyListeners(bottomSheetView.getNormalizedPosition(), false, false, SheetState.COLLAPSED_Y, 2);
                return;
            }
            case 4: {
                int count = BottomSheetView.instanceCount;
                bottomSheetView.notifyListeners(bottomSheetView.getNormalizedPosition(), false, false, SheetState.EXPANDED_Y, 2);
                return;
            }
            default: {
                int count = BottomSheetView.instanceCount;
                bottomSheetView.removeAllViews();
                if (bottomSheetView.getParent() != null) {
                    ((ViewGroup) bottomSheetView.getParent()).removeView(bottomSheetView);
                    return;
                }
                return;
            }
        }
    }
}
