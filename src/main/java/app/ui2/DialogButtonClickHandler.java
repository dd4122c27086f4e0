/*
 * Click listener for OptionDialog buttons, chosen by kind. Kind 0 passes the owner's inner dialog
 * to positiveListener without closing anything, kind 1 dismisses that inner dialog, and any other
 * kind dismisses the OptionDialog itself.
 */
package app.ui2;

import android.view.View;

public final class DialogButtonClickHandler implements View.OnClickListener {
    public final int kind;
    public final OptionDialog owner;

    public DialogButtonClickHandler(OptionDialog dialog, int kind) {
        this.kind = kind;
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((OptionDialog) this.owner).positiveListener.onDismissed(((OptionDialog) this.owner).dialog);
                return;
            case 1:
                ((OptionDialog) this.owner).dialog.dismiss();
                break;
            default:
                ((OptionDialog) this.owner).dismiss();
                break;
        }
    }
}
