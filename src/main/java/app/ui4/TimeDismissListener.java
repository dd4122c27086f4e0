/*
 * Stores a time chosen in a dialog as seconds of the day when the dialog closes, either into a
 * draft or on the server. Kinds 0 to 3 write startSeconds or endSeconds on the owning
 * MenuClickListener and send nothing. Kind 4 and the default write into the state row of a
 * SettingsClickListener, then send the value as startTime or endTime with that row's ban id.
 */
package app.ui4;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TimePicker;

import app.admin.AdminApi;
import app.route.ui.TrafficBan;
import app.text.StringJoiner;
import app.ui3.CallbackDispatcher;

/**
 * Commits a picked time when its dialog closes. Kinds 0 and 1 come from ScheduleClickListener, 2
 * and 3 from ScheduleClickListener2, and 4 and default from SettingsClickListener. The listener is
 * cast by kind, so kind and listener type must agree.
 */
public final class TimeDismissListener
implements DialogInterface.OnDismissListener {

    public final int kind;
    public final View.OnClickListener listener;
    public final TimePicker picker;

    public TimeDismissListener(View.OnClickListener onClickListener, TimePicker picker, int kind) {
        this.kind = kind;
        this.listener = onClickListener;
        this.picker = picker;
    }

    // Picked times are stored as seconds of the day.
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            // The default branch keeps the result in the row's category field and sends it as
            // endTime.
            default: {
                SettingsClickListener settings = (SettingsClickListener) this.listener;
                PointTagClickListener row = settings.state;
                TimePicker picker = this.picker;
                // For example, 14:30 gives 50400 + 1800 = 52200.
                int hours = picker.getHour() * 3600;
                row.category = picker.getMinute() * 60 + hours;
                PointTagClickListener row2 = settings.state;
                Context context = row2.holder.context;
                TrafficBan ban = row2.source;
                // The value is formatted from the stored category through StringJoiner, while kind
                // 4 concatenates its seconds directly.
                String value = StringJoiner.join(new StringBuilder(), row2.category, "");
                CallbackDispatcher callback = new CallbackDispatcher(this, 28);
                AdminApi.changeTrafficBanContent(context, ban.id, "endTime", value, callback);
                return;
            }
            case 4: {
                SettingsClickListener settings = (SettingsClickListener) this.listener;
                PointTagClickListener row = settings.state;
                TimePicker picker = this.picker;
                int hours = picker.getHour() * 3600;
                // Kind 4 keeps the time in rating and sends startTime; the seconds are computed
                // again from the same picker, giving the same value.
                row.rating = picker.getMinute() * 60 + hours;
                int hours2 = picker.getHour() * 3600;
                int seconds = picker.getMinute() * 60 + hours2;
                PointTagClickListener row2 = settings.state;
                Context context = row2.holder.context;
                TrafficBan ban = row2.source;
                String value = "" + seconds;
                // Callback code 27 goes with the start time here and 28 with the end time above.
                CallbackDispatcher callback = new CallbackDispatcher(this, 27);
                AdminApi.changeTrafficBanContent(context, ban.id, "startTime", value, callback);
                return;
            }
            case 3: {
                MenuClickListener owner = ((ScheduleClickListener2) this.listener).owner;
                TimePicker picker = this.picker;
                int hours = picker.getHour() * 3600;
                // The ScheduleClickListener2 kinds only update the owner's fields and send nothing.
                owner.endSeconds = picker.getMinute() * 60 + hours;
                return;
            }
            // Among the draft kinds, 2 and 0 write startSeconds and 3 and 1 write endSeconds.
            case 2: {
                MenuClickListener owner = ((ScheduleClickListener2) this.listener).owner;
                TimePicker picker = this.picker;
                int hours = picker.getHour() * 3600;
                owner.startSeconds = picker.getMinute() * 60 + hours;
                return;
            }
            case 1: {
                MenuClickListener owner = ((ScheduleClickListener) this.listener).owner;
                TimePicker picker = this.picker;
                int hours = picker.getHour() * 3600;
                owner.endSeconds = picker.getMinute() * 60 + hours;
                return;
            }
            case 0: 
        }
        // Kind 0 falls out of the switch to here, so the listener must be a ScheduleClickListener
        // or the cast fails.
        MenuClickListener owner = ((ScheduleClickListener) this.listener).owner;
        TimePicker picker = this.picker;
        int hours = picker.getHour() * 3600;
        owner.startSeconds = picker.getMinute() * 60 + hours;
    }
}
