/*
 * Handles the back button for one bottom sheet, with the response chosen by kind. Most kinds move
 * the sheet to SheetState.COLLAPSED_Y and stay registered. Kinds 6, 10, 11 and 12 first disable
 * themselves. Kinds 7 to 9 call collapseVertically and then unregister with remove().
 */
package app.ui;

import app.bottomsheet.SheetState;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

public final class SheetBackCallback extends androidx.activity.OnBackPressedCallback {
    public final int kind;
    public final BottomSheetView sheet;

    public SheetBackCallback(BottomSheetView bottomSheetView, int i) {
        // super(true) creates the callback enabled, so it takes back presses as soon as it is
        // added to a dispatcher.
        super(true);
        this.kind = i;
        this.sheet = bottomSheetView;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 0:
                this.sheet.setState(SheetState.COLLAPSED_Y);
                return;
            case 1:
                this.sheet.setState(SheetState.COLLAPSED_Y);
                return;
            case 2:
                this.sheet.setState(SheetState.COLLAPSED_Y);
                return;
            case 3:
                this.sheet.setState(SheetState.COLLAPSED_Y);
                return;
            case 4:
                this.sheet.setState(SheetState.COLLAPSED_Y);
                return;
            case 5:
                this.sheet.setState(SheetState.COLLAPSED_Y);
                return;
            case 6:
                // Disabling before collapsing lets the next back press pass to other callbacks
                // even though this one stays registered.
                setEnabled(false);
                this.sheet.setState(SheetState.COLLAPSED_Y);
                return;
            case 7:
                this.sheet.collapseVertically();
                // remove() detaches this callback for good, so these kinds handle a single back
                // press.
                remove();
                return;
            case 8:
                this.sheet.collapseVertically();
                remove();
                return;
            case 9:
                this.sheet.collapseVertically();
                remove();
                return;
            case 10:
                setEnabled(false);
                this.sheet.setState(SheetState.COLLAPSED_Y);
                return;
            case 11:
                setEnabled(false);
                this.sheet.setState(SheetState.COLLAPSED_Y);
                return;
            case 12:
                setEnabled(false);
                this.sheet.setState(SheetState.COLLAPSED_Y);
                return;
            case 13:
                this.sheet.setState(SheetState.COLLAPSED_Y);
                return;
            // Any kind outside 0 to 13 also collapses the sheet.
            default:
                this.sheet.setState(SheetState.COLLAPSED_Y);
                return;
        }
    }
}
