package messaging.analytics;

/** Stands in for the measurement SDK's logger: debug and error channels, written to the platform log. */
public class ItemHolder {
    public final Channel debugLog = new Channel(android.util.Log.DEBUG);
    public final Channel errorLog = new Channel(android.util.Log.ERROR);

    public static final class Channel {
        public final int level;

        public Channel(int level) {
            this.level = level;
        }

        public void log(String message) {
            android.util.Log.println(level, "FA", message);
        }

        public void log(String message, Object arg1, Object arg2, Object arg3) {
            android.util.Log.println(level, "FA", message + " " + arg1 + ", " + arg2 + ", " + arg3);
        }

        /** A message about one app (appId), with one argument. */
        public void logFor(String appId, String message, Object arg) {
            android.util.Log.println(level, "FA", message + " [" + appId + "] " + arg);
        }

        public void logError(Throwable error, String message) {
            android.util.Log.println(level, "FA", message + ": " + error);
        }
    }
}
