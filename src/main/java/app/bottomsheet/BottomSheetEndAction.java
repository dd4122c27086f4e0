/*
 * Runs when a settle animation from BottomSheetContainer finishes and reports the end state to the
 * sheet's listeners. Kinds 0 and 1 report COLLAPSED_X and EXPANDED_X. Any other kind reports
 * COLLAPSED_XY or EXPANDED_XY from the container's yCollapsed flag as read at run time.
 */
package app.bottomsheet;

import com.velvitor.customviews.bottomsheet.BottomSheetView;

public final class BottomSheetEndAction implements Runnable {
    /**
     * Holds the container's isScrolling as captured by settle. For kinds 0 and 1, nothing is
     * reported unless it is true.
     */
    public final boolean animate;
    /**
     * Chooses the last notifyListeners argument: 1 when true, 2 when false.
     */
    public final boolean fast;
    public final int kind;
    public final BottomSheetContainer sheet;

    public BottomSheetEndAction(BottomSheetContainer bottomSheetContainer, boolean animate, boolean fast, int kind) {
        this.kind = kind;
        this.sheet = bottomSheetContainer;
        this.animate = animate;
        this.fast = fast;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                if (this.animate) {
                    BottomSheetView bottomSheetView = this.sheet.sheetView;
                    bottomSheetView.notifyListeners(bottomSheetView.getNormalizedPosition(), false, false, SheetState.COLLAPSED_X, this.fast ? 1 : 2);
                    return;
                }
                return;
            case 1:
                if (this.animate) {
                    BottomSheetView bottomSheetView = this.sheet.sheetView;
                    bottomSheetView.notifyListeners(bottomSheetView.getNormalizedPosition(), false, false, SheetState.EXPANDED_X, this.fast ? 1 : 2);
                    return;
                }
                return;
            default:
                BottomSheetContainer bottomSheetContainer = this.sheet;
                // When no drag was in progress, the X kinds report nothing, while this kind still
                // calls updateOutsideAlpha.
                if (this.animate) {
                    BottomSheetView bottomSheetView = bottomSheetContainer.sheetView;
                    SheetState sheetState = bottomSheetContainer.yCollapsed ? SheetState.COLLAPSED_XY : SheetState.EXPANDED_XY;
                    bottomSheetView.notifyListeners(bottomSheetView.getNormalizedPosition(), false, false, sheetState, this.fast ? 1 : 2);
                    return;
                }
                bottomSheetContainer.sheetView.updateOutsideAlpha();
                return;
        }
    }
}
