package util;

import android.os.Bundle;

/**
 * Stands in for Firebase Messaging's analytics logger of notification events (analytics delivery,
 * which can't run here): the event is accepted and dropped. (Not the app's ResourceText classes.)
 */
public final class ResourceText {
    private ResourceText() {
    }

    public static void logEvent(Bundle analyticsData, String event) {
    }
}
