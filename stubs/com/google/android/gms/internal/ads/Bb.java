package com.google.android.gms.internal.ads;

// Stand-in for the AdMob SDK's crash reporter (g: the reporter, q: the one for sampled reports):
// reports go to android.util.Log and nowhere else.

import android.content.Context;
import android.util.Log;

public final class Bb {
    private static final Bb INSTANCE = new Bb();

    private Bb() {
    }

    public static Bb g(Context context) {
        return INSTANCE;
    }

    public static Bb q(Context context) {
        return INSTANCE;
    }

    /** A failure handed on by a future chain: reported like the rest. */
    public void zza(Throwable error) {
        Log.w(Ra.TAG, "Reported failure", error);
    }

    public void a(String where, Throwable error) {
        Log.w(Ra.TAG, "Reported from " + where, error);
    }
}
