package messaging.analytics;

import android.os.Bundle;

/**
 * Stands in for the analytics connector's internal event listener (Firebase Analytics isn't
 * served): told of each analytics event with its time, parameters, origin and name.
 */
public interface AnalyticsEventHandler {
    void onEvent(long timestamp, Bundle bundle, String origin, String name);
}
