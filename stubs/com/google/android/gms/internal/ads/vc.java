package com.google.android.gms.internal.ads;

// Stand-in for the AdMob rewarded ad. The ads SDK below v25 isn't served: a load finds no ad and the
// callback hears no-fill, so no rewarded ad is shown and no reward is granted; a test that wants a
// reward calls the app's own reward listener itself.

import android.app.Activity;
import android.content.Context;

public class vc {
    /** The full-screen content callback holder (o is the callback). */
    public static final class Content {
        public Object o;
    }

    public final Context context;
    public final String adUnitId;
    // The remote ad; null, as nothing is loaded.
    public mc a;
    public final Content c = new Content();
    public Object rewardListener;

    public vc(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** Load: answers no-fill. */
    public static void a(Context context, String adUnitId, E2.d_2 request, P2.b_2 callback) {
        new vc(context, adUnitId).c(request, callback);
    }

    /** Load of this ad: answers no-fill when the callback is a load callback. */
    public void c(Object requestData, Object callback) {
        if (callback instanceof P2.b_2) {
            E2.i_2.answerNoFill((P2.b_2) callback);
        }
    }

    /** Show: there is no ad, so nothing is shown and the reward listener is never called. */
    public void b(Activity activity, Object rewardListener) {
        this.rewardListener = rewardListener;
    }
}
