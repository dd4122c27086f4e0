package com.google.android.gms.internal.ads;

// Stand-in for the AdMob SDK's client logger (the SDK below v25 isn't served): messages go to
// android.util.Log under the tag "Ads".

import android.util.Log;

public final class Ra {
    static final String TAG = "Ads";

    private Ra() {
    }

    public static void m(String message) {
        Log.i(TAG, message);
    }

    public static void q(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void r(String message) {
        Log.d(TAG, message);
    }

    public static void s(String message) {
        Log.w(TAG, message);
    }

    public static void t(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void u(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
