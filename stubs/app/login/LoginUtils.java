package app.login;

// Stand-in for the Facebook SDK's login helpers: the publish-permission check, and its login event
// logging, which here is accepted and dropped (no logger is handed out).

import android.content.Context;
import android.os.Bundle;

public final class LoginUtils {
    /** The SDK's events logger: events are dropped. */
    public static final class EventsLogger {
        public void logEvent(Bundle parameters, String eventName) {
        }
    }

    /** The SDK's login logger. */
    public static final class Logger {
        public String facebookVersion;
        public final EventsLogger eventsLogger = new EventsLogger();
    }

    /** Hands out the login logger; none here, so nothing is logged. */
    public static final class LoggerHolder {
        public Logger getLogger(Context context) {
            return null;
        }
    }

    public static final LoggerHolder loggerHolder = new LoggerHolder();

    private LoginUtils() {
    }

    public static boolean isPublishPermission(String permission) {
        return permission != null && (permission.startsWith("publish") || permission.startsWith("manage")
                || "ads_management".equals(permission) || "create_event".equals(permission) || "rsvp_event".equals(permission));
    }

    public static Bundle newLoggingBundle(String requestData) {
        Bundle bundle = new Bundle();
        bundle.putString("0_auth_logger_id", requestData);
        return bundle;
    }
}
