/*
 * Handles the two commentaries options of the dropdown built by ResultCallback kind 0. Kind 0
 * sends status 1, and any other kind sends status 0, through AdminApi.setCommentariesStatus, with
 * a ResultActionCallback of kind 1 or 2 respectively. The activity is read from the ProfileScreen
 * held by the owner's target at click time.
 */
package app.ui3;

import app.admin.AdminApi;
import app.ui.ClickHandler2;

import com.velvitor.MainActivityOK;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final ClickHandler2 owner;

    public ToggleClickListener(ClickHandler2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                MainActivityOK activity = ((ProfileScreen) this.owner.target).activity.activity;
                AdminApi.setCommentariesStatus((byte) 1, new ResultActionCallback(this, 1), activity);
                return;
            default:
                MainActivityOK activity1 = ((ProfileScreen) this.owner.target).activity.activity;
                AdminApi.setCommentariesStatus((byte) 0, new ResultActionCallback(this, 2), activity1);
                return;

        }
    }
}
