package app.ui4;

import android.view.View;

import app.cadence.ClickAction;

/**
 * One item of the menu that picks the timer status: a click marks the item's index
 * as the action's choice. The choice is sent when the menu closes (DismissAction kind 11).
 */
public final class TimerStatusClickListener implements View.OnClickListener {
    public final ClickAction action;
    public final int index;

    public TimerStatusClickListener(ClickAction action, int index) {
        this.action = action;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        action.selectedIndex = index;
    }
}
