/*
 * Fades the sheet's outside view as the sheet is dragged: on each offset change it copies the
 * offset for the active axis into outsideView's alpha, offsets[0] in MODE_X and offsets[1] in
 * MODE_Y. Any other drag mode leaves the alpha unchanged.
 */
package app.bottomsheet;

import com.velvitor.customviews.bottomsheet.BottomSheetView;

public final class BottomSheetAlphaListener implements OffsetListener {
    public final BottomSheetView sheetView;

    public BottomSheetAlphaListener(BottomSheetView bottomSheetView) {
        this.sheetView = bottomSheetView;
    }

    @Override
    public final void onOffsetChanged(float[] offsets, boolean[] dragging, SheetState sheetState) {
        BottomSheetView bottomSheetView = this.sheetView;
        DragMode dragMode = bottomSheetView.behaviour.dragMode;
        if (dragMode == DragMode.MODE_X) {
            bottomSheetView.outsideView.setAlpha(offsets[0]);
        } else if (dragMode == DragMode.MODE_Y) {
            bottomSheetView.outsideView.setAlpha(offsets[1]);
        }
    }
}
