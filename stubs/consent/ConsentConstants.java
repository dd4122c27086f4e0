package consent;

// Stand-in for the UMP consent SDK's shared objects: the consent information and the main-thread
// handler (the stand-in manager sets its own; these are for the app's copies of the SDK's builders).

import android.os.Handler;
import android.os.Looper;

import app.network.response.ConsentInfo;

public final class ConsentConstants {
    public static ConsentInfo sharedInfo;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    private ConsentConstants() {
    }
}
