package app.ui4;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.ui.ActionClickListener;
import com.velvitor.customviews.CadenceEditText2;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final RouteMapFragment presenter;
    public final BottomSheetDialog dialog;
    public final Context context;
    public final String urlText;

    public DialogShowListener(RouteMapFragment presenter, BottomSheetDialog dialog, Context context, String urlText) {
        this.presenter = presenter;
        this.dialog = dialog;
        this.context = context;
        this.urlText = urlText;
    }

    @Override
    public final void onShow(DialogInterface di) {
        RouteMapFragment presenter = this.presenter;
        BottomSheetDialog dialog = this.dialog;
        // Throws a NullPointerException here if presenter is null, before any view lookups.
        presenter.getClass();
        CadenceEditText2 title = (CadenceEditText2) dialog.findViewById(2131296782);
        CadenceEditText2 address = (CadenceEditText2) dialog.findViewById(2131296781);
        dialog.findViewById(2131296783).setOnClickListener(new ActionClickListener(presenter, title, context, address, dialog, 3));
        title.setText(urlText.substring(0, urlText.indexOf("https://")));
        address.setText(urlText.substring(urlText.indexOf("https://")));
    }
}
