/*
 * Click handler that toggles or collapses a sheet, choosing the action from a mode fixed at
 * construction.
 */
package app.bottomsheet;

import android.view.View;

import com.velvitor.customviews.bottomsheet.BottomSheetView;

/**
 * mode 0 — переключает шторку по осям текущего режима (X, Y или обеим),
 * остальные — сворачивают её в COLLAPSED_Y.
 */
public final class ToggleClickListener implements View.OnClickListener {

    public final int mode;
    public final BottomSheetView sheet;

    public ToggleClickListener(BottomSheetView sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // Relies on DragMode declaration order (MODE_X is 0, MODE_Y is 1, MODE_XY is 2),
                // so reordering that enum changes which toggle runs.
                int ordinal = sheet.behaviour.dragMode.ordinal();
                if (ordinal == 0) {
                    sheet.toggleX();
                } else if (ordinal == 1) {
                    sheet.toggleY();
                } else if (ordinal == 2) {
                    // Both axes flip in turn, X before Y.
                    sheet.toggleX();
                    sheet.toggleY();
                }
                return;
            }
            // Every mode other than 0, including negative values, collapses the sheet.
            default:
                sheet.setState(SheetState.COLLAPSED_Y);
                return;
        }
    }
}
