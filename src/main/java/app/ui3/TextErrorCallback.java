/*
 * Listener for the result of saving a profile edit, reached through holder.listener as a
 * ClickHandler2 whose target is the ProfileScreen. Any result first hides a view looked up by
 * resource id on the activity. Only code 400 then writes message into a text field: kind 0 uses
 * the activity's actionButton, and other kinds use the CadenceTextView stored in the handler's
 * extra. With any other code the text is left as it was.
 */
package app.ui3;

import app.auth.ResultListener;
import app.ui.ClickHandler2;
import app.ui.DialogDismissListener;

import com.velvitor.customviews.CadenceTextView;

public final class TextErrorCallback implements ResultListener {
    public final int kind;
    public final DialogDismissListener holder;
    public final String message;

    public TextErrorCallback(DialogDismissListener dialogDismissListener, String str, int i) {
        // message is the new text chosen before the request, written only when the result code is
        // 400.
        this.kind = i;
        this.holder = dialogDismissListener;
        this.message = str;
    }

    @Override
    public final void onResult(short s, String str) {
        switch (this.kind) {
            case 0:
                DialogDismissListener dialogDismissListener = this.holder;
                ((ProfileScreen) ((ClickHandler2) dialogDismissListener.listener).target).activity.findViewById(2131296336).setVisibility(8);
                // Kind 0 writes into the activity's name button.
                if (s == (short) 400) {
                    ((ProfileScreen) ((ClickHandler2) dialogDismissListener.listener).target).activity.actionButton.setText(this.message);
                    return;
                }
                return;
            default:
                DialogDismissListener dialogDismissListener2 = this.holder;
                ((ProfileScreen) ((ClickHandler2) dialogDismissListener2.listener).target).activity.findViewById(2131296336).setVisibility(8);
                if (s == (short) 400) {
                    ((CadenceTextView) ((ClickHandler2) dialogDismissListener2.listener).extra).setText(this.message);
                    return;
                }
                return;
        }
    }
}
