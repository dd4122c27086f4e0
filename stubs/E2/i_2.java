package E2;

// Stand-in for the AdMob load error the load callbacks get; the stand-ins only ever give no-fill,
// on the main thread, as the ads SDK answers a request it has no ad for.

import android.os.Handler;
import android.os.Looper;

public class i_2 {
    public static final int NO_FILL = 3;

    public final int code;
    public final String message;
    public final String domain;

    public i_2(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    static i_2 noFill() {
        return new i_2(NO_FILL, "No ad to show.", "com.google.android.gms.ads");
    }

    public static void answerNoFill(final P2.b_2 callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> callback.b(noFill()));
    }

    @Override
    public String toString() {
        return "{ \"Code\": " + code + ", \"Message\": \"" + message + "\", \"Domain\": \"" + domain + "\" }";
    }
}
