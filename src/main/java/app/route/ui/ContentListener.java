package app.route.ui;

import com.velvitor.customviews.bottomsheet.BottomSheetView;

import app.bottomsheet.BottomSheetTask;
import app.bottomsheet.OffsetListener;
import app.bottomsheet.SheetState;

/**
 * Offset listeners of the app's bottom sheets, chosen by kind (owner is what made it):
 * 1 - a sheet's default listener (owner the BottomSheetView): once the sheet settles collapsed
 *     the scrim fades and the sheet leaves the screen.
 * Other kinds are added beside it as their users need them.
 */
public final class ContentListener implements OffsetListener {
    public final Object owner;
    public final int kind;

    public ContentListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onOffsetChanged(float[] offsets, boolean[] scrolledTo, SheetState state) {
        switch (kind) {
            case 1: {
                BottomSheetView sheet = (BottomSheetView) owner;
                if (state == SheetState.COLLAPSED_Y && sheet.getParent() != null) {
                    sheet.outsideView.animate().alpha(0.0f).withEndAction(new BottomSheetTask(sheet, 0));
                }
                return;
            }
            default:
                return;
        }
    }
}
