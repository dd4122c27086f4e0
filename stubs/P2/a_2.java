package P2;

// Stand-in for the AdMob interstitial ad. The ads SDK below v25 isn't served: a load finds no ad and
// the callback hears no-fill; nothing is ever shown.

import android.app.Activity;
import android.content.Context;

public class a_2 {
    public Object contentCallback;

    /** Load: answers no-fill. */
    public static void a(Context context, String adUnitId, E2.d_2 request, b_2 callback) {
        E2.i_2.answerNoFill(callback);
    }

    /** Full-screen content callback. */
    public void b(Object contentCallback) {
        this.contentCallback = contentCallback;
    }

    /** Show: there is no ad to show. */
    public void c(Activity activity) {
    }
}
