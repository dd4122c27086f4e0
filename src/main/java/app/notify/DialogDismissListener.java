/*
 * Closes the AlertDialog it was given when the view is clicked. Each of the three branches calls
 * dismiss on the same dialog, whatever the value of mode.
 */
package app.notify;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final int mode;

    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog, int mode) {
        this.mode = mode;

        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                this.dialog.dismiss();

                break;
            }
            case 1: {
                this.dialog.dismiss();

                break;
            }
            default: {
                AlertDialog dialog = this.dialog;
                dialog.dismiss();

                break;
            }
        }
    }
}
