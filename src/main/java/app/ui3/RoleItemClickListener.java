package app.ui3;

import android.view.View;

import app.cadence.ClickAction;

/**
 * One item of the menu that picks the user's role (regular, super admin,
 * car transporter): a click marks the item's index
 * as the action's choice. The choice is sent when the menu closes (DismissAction kind 7).
 */
public final class RoleItemClickListener implements View.OnClickListener {
    public final ClickAction action;
    public final int index;

    public RoleItemClickListener(ClickAction action, int index) {
        this.action = action;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        action.selectedIndex = index;
    }
}
