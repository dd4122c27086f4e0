/*
 * Click handler for a day row that opens the panel's open-time picker for one checklist item; mode
 * 0 passes a ScheduleHelper wrapping this listener, which writes the picked value back into slot,
 * and any other mode passes a MultiDispatcher instead.
 */
package app.maps;

import android.view.View;

import app.auth.ChecklistItem;
import app.dispatch2.MultiDispatcher;

public final class DayActionClickListener implements View.OnClickListener {
    public final int mode;
    public final TimeSlotPanel picker;
    public final ChecklistItem slot;
    public final View dayView;

    public DayActionClickListener(TimeSlotPanel timeSlotPanel, ChecklistItem listItem, View view, int i) {
        this.mode = i;
        this.picker = timeSlotPanel;
        this.slot = listItem;
        this.dayView = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                TimeSlotPanel.pickOpenTime(this.picker, this.slot, this.dayView, new ScheduleHelper(this));
                break;
            default:
                TimeSlotPanel.pickOpenTime(this.picker, this.slot, this.dayView, new MultiDispatcher(this, 26));
                break;
        }
    }
}
