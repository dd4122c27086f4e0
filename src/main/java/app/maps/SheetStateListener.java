/*
 * Removes a marker once a bottom sheet has settled fully collapsed. On each offset report it
 * checks for SheetState.COLLAPSED_Y with array[1] exactly 0.0. Both mode branches do the same.
 */
package app.maps;

import app.bottomsheet.OffsetListener;
import app.bottomsheet.SheetState;
import app.markers.BanMarker;

public final class SheetStateListener implements OffsetListener {
    public final int mode;
    public final BanMarker target;

    public SheetStateListener(BanMarker target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onOffsetChanged(final float[] array, final boolean[] array2, final SheetState sheetState) {
        switch (mode) {
            default: {
                // array needs at least two elements. A collapsed state with array[1] at 0.3 leaves
                // the marker in place.
                if (sheetState == SheetState.COLLAPSED_Y && array[1] == 0.0f) {
                    this.target.remove();
                }
                break;
            }
            case 0: {
                if (sheetState == SheetState.COLLAPSED_Y && array[1] == 0.0f) {
                    this.target.remove();
                }
            }
        }
    }
}
