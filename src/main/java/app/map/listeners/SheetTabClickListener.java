package app.map.listeners;

import android.view.View;

import com.velvitor.customviews.bottomsheet.BottomSheetView;

import app.bottomsheet.SheetState;
import app.maps.PageSelectionBinder;
import app.ui4.ClickHandler;

/**
 * Dispatches one tab click by action. Action 1 shows pager page 1 and action 2 shows page 0.
 * Action 0 and any other value close the dialog (host) and expand the sheet.
 */
public final class SheetTabClickListener implements View.OnClickListener {
    public final int action;
    public final PageSelectionBinder host;

    public SheetTabClickListener(PageSelectionBinder host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                PageSelectionBinder this_ = this.host;
                // Order is the same in both expanding branches: the dialog is dismissed first, then the
                // sheet is set to EXPANDED_Y.
                this_.host.dismiss();
                ((BottomSheetView) ((ClickHandler) this_.listener).extra).setState(SheetState.EXPANDED_Y);
                return;
            }
            case 1:
                this.host.pager.setCurrentItem(1);
                return;
            case 2:
                this.host.pager.setCurrentItem(0);
                return;

            default: {
                PageSelectionBinder this_ = this.host;
                this_.host.dismiss();
                ((BottomSheetView) ((ClickHandler) this_.listener).extra).setState(SheetState.EXPANDED_Y);
                return;
            }
        }
    }
}
