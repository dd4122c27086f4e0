/*
 * Click listener for the ActionDialog buttons, with kind picking the action. Kind 0 hands the
 * dialog to its dismissCallback, kind 1 dismisses it, and kind 2 finishes the activity behind
 * activityRef. Any other kind closes the dialog when it is dismissible. Kinds 0 and 2 leave the
 * dialog on screen.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;

import app.context.CallbackAdapter;
import app.ui3.TrafficBanWebClient;

public final class ButtonClickHandler implements View.OnClickListener {
    public final int kind;
    public final ActionDialog owner;

    public ButtonClickHandler(ActionDialog dialog, int kind) {
        this.kind = kind;
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                if(((ActionDialog) this.owner).dismissCallback != null) {
                    ((ActionDialog) this.owner).dismissCallback.onDismissRequested(((ActionDialog) this.owner));
                }
                return;
            case 1:
                ((ActionDialog) this.owner).dismiss();
                break;
            case 2: {
                CallbackAdapter adapter = ((ActionDialog) this.owner).activityRef;
                if (adapter != null) {
                    ((TrafficBanWebClient) adapter.target).activity.finish();
                }
                return;
            }
            default:
                if (((ActionDialog) this.owner).dismissible) {
                    if (((ActionDialog) this.owner).closeListener != null) {
                        ((ActionDialog) this.owner).closeListener.onClose();
                    }
                    ((ViewGroup) ((ActionDialog) this.owner).getParent()).removeView(((ActionDialog) this.owner));
                }
                break;
        }
    }
}
