/*
 * Finishes a Y-axis settle started by BottomSheetContainer.settle by reporting the final state to
 * the sheet's listeners and then refreshing the outside view's alpha.
 */
package app.bottomsheet;

import com.velvitor.customviews.bottomsheet.BottomSheetView;

/**
 * End action for a Y-only settle. Kind 0 reports COLLAPSED_Y and any other kind EXPANDED_Y. Both
 * always call updateOutsideAlpha afterwards.
 */
public final class BottomSheetYEndAction implements Runnable {
    /**
     * Holds settle's fast flag, not the drag flag: true sends 1 as the last notifyListeners
     * argument, false sends 2.
     */
    public final boolean animate;
    public final int kind;
    public final BottomSheetContainer sheet;

    public BottomSheetYEndAction(BottomSheetContainer bottomSheetContainer, boolean animate, int kind) {
        this.kind = kind;
        this.sheet = bottomSheetContainer;
        this.animate = animate;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                BottomSheetContainer bottomSheetContainer = this.sheet;
                BottomSheetView bottomSheetView = bottomSheetContainer.sheetView;
                bottomSheetView.notifyListeners(bottomSheetView.getNormalizedPosition(), false, false, SheetState.COLLAPSED_Y, this.animate ? 1 : 2);
                // Alpha is refreshed only after listeners have heard the new state.
                bottomSheetContainer.sheetView.updateOutsideAlpha();
                return;
            }
            default: {
                BottomSheetContainer bottomSheetContainer = this.sheet;
                BottomSheetView bottomSheetView = bottomSheetContainer.sheetView;
                bottomSheetView.notifyListeners(bottomSheetView.getNormalizedPosition(), false, false, SheetState.EXPANDED_Y, this.animate ? 1 : 2);
                bottomSheetContainer.sheetView.updateOutsideAlpha();
                return;
            }
        }
    }
}
