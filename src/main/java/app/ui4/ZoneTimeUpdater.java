/*
 * Redraws a title as the time followed by " (UTC ", the zone label and ")". The time and the zone
 * label each get their own color, while the two bracket pieces share a third. The 24-hour setting
 * picks between two-digit hour:minute and TrafficBanScreen.formatHour.
 */
package app.ui4;

import android.graphics.Color;
import android.text.Editable;
import android.text.format.DateFormat;
import android.widget.TextView;

import app.layout.ConstraintHelper;
import app.legacy.ObjectWrapper;
import app.notify.NotificationHandler;
import app.timer.Ticker;
import app.ui2.SpannableBuilder;

import java.time.LocalTime;

public final class ZoneTimeUpdater implements Ticker {
    public final NotificationHandler holder;
    public final String zoneLabel;

    public ZoneTimeUpdater(NotificationHandler holder, String zoneLabel) {
        this.holder = holder;
        this.zoneLabel = zoneLabel;
    }

    @Override
    public final void onTimeSet(int minutes) {
        // The value is minutes since midnight, so it must be 0 to 1439, or ofSecondOfDay throws
        // DateTimeException. For example, 615 becomes 36900 seconds, which is hour 10 and minute
        // 15.
        LocalTime time = LocalTime.ofSecondOfDay(minutes * 60);
        // The holder's payload must be a LocationFlagUpdater; it supplies the context and the
        // title view.
        LocationFlagUpdater updater = (LocationFlagUpdater) this.holder.payload;
        if (DateFormat.is24HourFormat(updater.owner.context)) {
            TextView titleView = updater.titleView;
            ObjectWrapper timeText = ConstraintHelper.append(new ObjectWrapper(5), TrafficBanScreen.twoDigits(time.getHour()) + ":" + TrafficBanScreen.twoDigits(time.getMinute()));
            SpannableBuilder utcPrefix = new SpannableBuilder(timeText, " (UTC ");
            utcPrefix.color = Color.parseColor("#47A938");
            // Each builder wraps the previous result, so the pieces are joined in order: time, "
            // (UTC ", label, ")".
            SpannableBuilder zone = new SpannableBuilder(utcPrefix.build(), this.zoneLabel);
            zone.color = Color.parseColor("#F3C04B");
            SpannableBuilder suffix = new SpannableBuilder(zone.build(), ")");
            suffix.color = Color.parseColor("#47A938");
            titleView.setText((Editable) suffix.build().getTarget());
        } else {
            TextView titleView = updater.titleView;
            ObjectWrapper timeText = ConstraintHelper.append(new ObjectWrapper(5), TrafficBanScreen.formatHour(updater.owner, time.getHour(), time.getMinute()));
            SpannableBuilder utcPrefix = new SpannableBuilder(timeText, " (UTC ");
            utcPrefix.color = Color.parseColor("#47A938");
            SpannableBuilder zone = new SpannableBuilder(utcPrefix.build(), this.zoneLabel);
            zone.color = Color.parseColor("#F3C04B");
            SpannableBuilder suffix = new SpannableBuilder(zone.build(), ")");
            suffix.color = Color.parseColor("#47A938");
            titleView.setText((Editable) suffix.build().getTarget());
        }
    }
}
