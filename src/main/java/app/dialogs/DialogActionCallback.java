package app.dialogs;

import app.ui2.ActionDialog;
import app.ui2.DialogCloseCallback;

/**
 * Positive-button action of an information dialog, chosen by kind. Kind 12 (the "report sent"
 * notice of app.ui4.ResultCallback) and any other kind: the OK button closes the dialog.
 */
public final class DialogActionCallback implements DialogCloseCallback {
    public final int kind;

    public DialogActionCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onDismissRequested(ActionDialog dialog) {
        dialog.dismiss();
    }
}
