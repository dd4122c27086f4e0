/*
 * Closes its owning OptionDialog whenever it is notified. Every index value, including 0 and
 * unknown values, ends in the same dismiss call, so the index does not change the outcome.
 */
package app.ui3;

import android.app.Dialog;

import app.ui2.DismissListener;
import app.ui2.OptionDialog;

public final class DialogCancelListener implements DismissListener {
    public final int index;
    public final OptionDialog owner;

    public DialogCancelListener(OptionDialog owner, int index) {
        super();
        this.index = index;
        this.owner = owner;
    }

    @Override  // app.ui2.DismissListener
    public final void onDismissed(Dialog dialog) {
        switch(this.index) {
            case 0: {
                break;
            }
            case 1: {
                this.owner.dismiss();
                return;
            }
            case 2: {
                this.owner.dismiss();
                return;
            }
            default: {
                this.owner.dismiss();
                return;
            }
        }

        // Index 0 reaches this call after the switch breaks.
        this.owner.dismiss();
    }
}
