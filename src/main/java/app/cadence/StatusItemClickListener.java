package app.cadence;

import android.view.View;

/**
 * One item of the menu that picks the point's status (active, under
 * moderation, requested, removed): a click marks the item's index
 * as the action's choice. The choice is sent when the menu closes (DismissAction kind 0).
 */
public final class StatusItemClickListener implements View.OnClickListener {
    public final ClickAction action;
    public final int index;

    public StatusItemClickListener(ClickAction action, int index) {
        this.action = action;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        action.selectedIndex = index;
    }
}
