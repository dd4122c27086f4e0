package ads;

// Stand-in for the AdMob SDK's service singleton as the app reads it: its error tracker, whose reports
// go to android.util.Log and nowhere else.

import android.util.Log;

public final class AdServices {
    /** The SDK's error tracker. */
    public static final class ErrorTracker {
        public void report(String where, Throwable error) {
            Log.w("Ads", "Reported from " + where, error);
        }
    }

    public static final AdServices instance = new AdServices();

    public final ErrorTracker errorTracker = new ErrorTracker();
}
