/*
 * Turns the time picked in a dialog into seconds of the day when that dialog closes, and sends it
 * to the admin API. The kind fixed by the constructor picks the branch and decides how source and
 * target are cast. The first constructor serves kinds 0 to 3, which write a traffic ban's
 * startTime or endTime. The second sets kind 4, which no case label matches, so it runs the
 * default branch and rewrites a panel's opening hours.
 */
package app.ui4;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TimePicker;

import app.admin.AdminApi;
import app.auth.TimeSlot;
import app.cadence.ShortStringHandler;
import app.maps.SlotSelectionCallback;
import app.maps.TimeSlotPanel;
import app.ui.CounterTextUpdater;

public final class DismissTimeListener
implements DialogInterface.OnDismissListener {

    /**
     * Branch selector. Kinds 0 and 1 expect a TimeRangeClickListener as source, 2 and 3 a
     * RepeatOptionsClickListener, and any other value expects the panel and callback given to the
     * second constructor.
     */
    public final int kind;
    public final TimePicker picker;
    public final Object source;
    public final Object target;

    /**
     * Used for kinds 0 to 3, and none of those branches reads target, so the stored value has no
     * effect on them.
     */
    public DismissTimeListener(View.OnClickListener listener, TimePicker timePicker, String value, int kind) {
        this.kind = kind;
        this.source = listener;
        this.picker = timePicker;
        this.target = value;
    }

    /**
     * Kind 4 matches no case label, so dismissal runs the default branch with these objects.
     */
    public DismissTimeListener(TimeSlotPanel panel, SlotSelectionCallback callback, TimePicker timePicker) {
        this.kind = 4;
        this.source = panel;
        this.target = callback;
        this.picker = timePicker;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            default: {
                TimePicker picker = this.picker;
                // Seconds of the day are hour times 3600 plus minute times 60; for example 14:30
                // gives 50400 + 1800 = 52200.
                int hours = picker.getHour() * 3600;
                int seconds = picker.getMinute() * 60 + hours;
                ((SlotSelectionCallback) this.target).selectTime(seconds);
                // The callback gets the new time before the slots are serialized. Each slot's
                // toString is joined into a bracketed, comma-separated list, and an empty slot
                // array yields "[]".
                StringBuilder builder = new StringBuilder("[");
                int index = 0;
                TimeSlotPanel panel;
                while (true) {
                    panel = (TimeSlotPanel) this.source;
                    TimeSlot[] slots = (TimeSlot[]) panel.slots;
                    if (index >= slots.length) {
                        break;
                    }
                    builder.append(slots[index].toString());
                    ++index;
                    // Rereads the array length so that no separator follows the final element.
                    if (index != ((TimeSlot[]) panel.slots).length) {
                        builder.append(",");
                    }
                }
                String value = builder.append("]").toString();
                // Uploads the joined list as the opening_hours value, using the panel's context
                // and title.
                AdminApi.updatePoint(new ShortStringHandler(22), panel.context, panel.title, "opening_hours", value, "car_transporter");
                return;
            }
            // Kinds 3 and 2 take the ban's position from the RepeatOptionsClickListener's owner; 3
            // writes endTime and 2 writes startTime.
            case 3: {
                TimePicker picker = this.picker;
                int hours = picker.getHour() * 3600;
                int seconds = picker.getMinute() * 60 + hours;
                ItemMenuLongClickListener entry = ((RepeatOptionsClickListener) this.source).owner;
                Context context = entry.host.context;
                // The server field receives the seconds as decimal text, for example "52200".
                String value = "" + seconds;
                // Each branch passes its own code to the updater along with the seconds and this
                // listener: 5 here, then 4, 3 and 2 below.
                CounterTextUpdater counterTextUpdater = new CounterTextUpdater(seconds, 5, this);
                AdminApi.changeTrafficBanContent(context, entry.position, "endTime", value, counterTextUpdater);
                return;
            }
            case 2: {
                TimePicker picker = this.picker;
                int hours = picker.getHour() * 3600;
                int seconds = picker.getMinute() * 60 + hours;
                ItemMenuLongClickListener entry = ((RepeatOptionsClickListener) this.source).owner;
                Context context = entry.host.context;
                String value = "" + seconds;
                CounterTextUpdater counterTextUpdater = new CounterTextUpdater(seconds, 4, this);
                AdminApi.changeTrafficBanContent(context, entry.position, "startTime", value, counterTextUpdater);
                return;
            }
            case 1: {
                TimePicker picker = this.picker;
                int hours = picker.getHour() * 3600;
                int seconds = picker.getMinute() * 60 + hours;
                // Kinds 1 and 0 address the ban by the ItemLongClickListener's index rather than
                // by a position field.
                ItemLongClickListener item = ((TimeRangeClickListener) this.source).owner;
                Context context = item.host.context;
                String value = "" + seconds;
                CounterTextUpdater counterTextUpdater = new CounterTextUpdater(seconds, 3, this);
                AdminApi.changeTrafficBanContent(context, item.index, "endTime", value, counterTextUpdater);
                return;
            }
            case 0: 
        }
        // Case 0 falls out of the switch to here and writes startTime.
        TimePicker picker = this.picker;
        int hours = picker.getHour() * 3600;
        int seconds = picker.getMinute() * 60 + hours;
        ItemLongClickListener item = ((TimeRangeClickListener) this.source).owner;
        Context context = item.host.context;
        String value = "" + seconds;
        CounterTextUpdater counterTextUpdater = new CounterTextUpdater(seconds, 2, this);
        AdminApi.changeTrafficBanContent(context, item.index, "startTime", value, counterTextUpdater);
    }
}
