package app.dialog;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import sheet.EdgeCallback;

/** Stands in for Material's bottom sheet dialog internals (the served library keeps these fields private). */
public class BottomDialog extends BottomSheetDialog {
    public EdgeCallback edgeCallback;
    public FrameLayout container;

    /** Kept beside the library's private copies: ButtonActionListener code 8 reads them on an outside touch. */
    public boolean cancelable = true;
    public boolean closeOnTouchOutside;
    public boolean closeOnTouchOutsideSet;

    public BottomDialog(Context context) {
        super(context);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        closeOnTouchOutside = cancel;
        closeOnTouchOutsideSet = true;
    }
}
