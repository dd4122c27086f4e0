/*
 * Counts down in one-second ticks and copies the whole seconds left into the activity's
 * lastLayerUpdate and the label. When time runs out, it finishes the activity.
 */
package app.map.listeners;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.paidversion.GoogleMapsOK;

public final class CountdownTimer extends CountDownTimer {
    public final GoogleMapsOK activity;
    public final CadenceButton label;

    public CountdownTimer(GoogleMapsOK activity, long duration, CadenceButton label) {
        super(duration, 1000);
        this.activity = activity;
        this.label = label;
    }

    @Override
    public final void onFinish() {
        this.activity.finish();
    }

    @Override
    public final void onTick(long ticks) {
        // Milliseconds truncate to seconds, so 61500 becomes 61. At 60 or less the label switches
        // to a fixed color that is never reset.
        ticks /= 1000;
        this.activity.lastLayerUpdate = ticks;

        if (ticks <= 60) {
            this.label.setTextColor(Color.parseColor("#E30613"));
        }

        this.label.setText("" + this.activity.lastLayerUpdate);
    }
}
