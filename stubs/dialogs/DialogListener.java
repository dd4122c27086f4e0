package dialogs;

import android.app.Dialog;

/** Stands in for a dialog-dismissed callback of the consent/dialog helpers. */
public interface DialogListener {
    void onDismissed(Dialog dialog);
}
