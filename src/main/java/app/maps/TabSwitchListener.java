/*
 * Responds to clicks through a PageSelectionBinder, which supplies the dialog, the pager, and a
 * ClickHandler whose extra field holds the bottom sheet. Every branch reads these through the
 * binder at click time, not at construction.
 */
package app.maps;

import android.view.View;

import com.velvitor.customviews.bottomsheet.BottomSheetView;

import app.bottomsheet.SheetState;
import app.ui4.ClickHandler;

/**
 * Mode 1 shows page 1 and mode 2 shows page 0. Mode 0 and any other mode close the dialog,
 * then expand the bottom sheet.
 */
public final class TabSwitchListener implements View.OnClickListener {
    public final int mode;
    public final PageSelectionBinder host;

    public TabSwitchListener(PageSelectionBinder host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                final PageSelectionBinder binder = this.host;
                binder.host.dismiss();
                // binder.listener must be a ClickHandler whose extra is a BottomSheetView, or the
                // casts throw ClassCastException after the dialog has already closed.
                final BottomSheetView bottomSheet = (BottomSheetView)(((ClickHandler)binder.listener).extra);
                bottomSheet.setState(SheetState.EXPANDED_Y);
                break;
            }
            case 1: {
                this.host.pager.setCurrentItem(1);
                break;
            }
            case 2: {
                this.host.pager.setCurrentItem(0);
                break;
            }
            // Same as mode 0.
            default: {
                final PageSelectionBinder binder = this.host;
                binder.host.dismiss();
                final BottomSheetView bottomSheet = (BottomSheetView)(((ClickHandler)binder.listener).extra);
                bottomSheet.setState(SheetState.EXPANDED_Y);
            }
        }
    }
}
