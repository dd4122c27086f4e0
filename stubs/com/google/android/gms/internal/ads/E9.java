package com.google.android.gms.internal.ads;

// Stand-in for the AdMob SDK's interstitial loader: a load answers no-fill (see E2.i_2).

import android.content.Context;

public final class E9 {
    public final Context context;
    public final String adUnitId;

    public E9(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void d(Object requestData, Object callback) {
        if (callback instanceof P2.b_2) {
            E2.i_2.answerNoFill((P2.b_2) callback);
        }
    }
}
