package app.dialog;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import sheet.EdgeCallback;

/** Stands in for Material's bottom sheet dialog internals (the served library keeps these fields private). */
public class BottomDialog extends BottomSheetDialog {
    public EdgeCallback edgeCallback;
    public FrameLayout container;

    public BottomDialog(Context context) {
        super(context);
    }
}
