package messaging.analytics;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the measurement SDK's screen tracker: which activity is current, whether it is resumed or paused, and one
 * screen record per activity (kept in memory only; nothing is sent).
 */
public class ScreenTracker {
    private static final AtomicLong nextId = new AtomicLong(1);

    public final Object app;
    public final Object lock = new Object();
    public final HashMap<Activity, ScreenRecord> screenRecords = new HashMap<>();
    public Activity currentActivity;
    public boolean resumed;
    public boolean paused;
    public ScreenRecord activeRecord;
    public ScreenRecord previousRecord;
    public ScreenRecord pendingRecord;

    public ScreenTracker(Object app) {
        this.app = app;
    }

    /** The activity's record, made on first use and named after the activity's class. */
    public ScreenRecord createRecord(Activity activity) {
        ScreenRecord record = screenRecords.get(activity);
        if (record == null) {
            String referrer = previousRecord != null ? previousRecord.name : null;
            record = new ScreenRecord(nextId.getAndIncrement(), activity.getClass().getSimpleName(), referrer);
            screenRecords.put(activity, record);
        }
        return record;
    }

    public void setCurrentScreen(Activity activity, ScreenRecord record, boolean force) {
        previousRecord = activeRecord;
        activeRecord = record;
        screenRecords.put(activity, record);
    }

    /** Takes back the record saved with the activity's state, if there is one. */
    public void onActivityCreated(Activity activity, Bundle savedState) {
        if (savedState == null) {
            return;
        }
        Bundle saved = savedState.getBundle("com.google.app_measurement.screen_service");
        if (saved != null) {
            screenRecords.put(activity, new ScreenRecord(saved.getLong("id"), saved.getString("name"), saved.getString("referrer_name")));
        }
    }
}
