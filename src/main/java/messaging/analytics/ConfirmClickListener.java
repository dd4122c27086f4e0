package messaging.analytics;

import android.app.Dialog;
import android.content.Context;

import app.ui2.DismissCallback;

/**
 * Button actions of the app's message dialogs, chosen by kind. Kind 1 (the "OK" of the
 * invalid-token dialog) and any other kind just close the dialog.
 */
public final class ConfirmClickListener implements DismissCallback {
    public final Context context;
    public final int kind;

    public ConfirmClickListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onDismissed(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
