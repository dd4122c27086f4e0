package utils;

import android.content.Context;
import android.os.Bundle;

/** Stands in for the Facebook SDK's app-events logger: events are accepted and dropped here. */
public final class EventLogger {
    public final Context context;
    public final String applicationId;

    public EventLogger(Context context, String applicationId) {
        this.context = context;
        this.applicationId = applicationId;
    }

    public void logEvent(Bundle parameters, String eventName) {
        // analytics delivery is not available here: the event is dropped
    }
}
