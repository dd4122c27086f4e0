package com.google.android.gms.internal.ads;

// Stand-in for the AdMob SDK's rewarded-interstitial loader: a load answers no-fill (see E2.i_2), so
// no reward is ever granted.

import android.content.Context;

public final class Bc {
    public final Context context;
    public final String adUnitId;

    public Bc(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void b(Object requestData, Object callback) {
        if (callback instanceof P2.b_2) {
            E2.i_2.answerNoFill((P2.b_2) callback);
        }
    }
}
