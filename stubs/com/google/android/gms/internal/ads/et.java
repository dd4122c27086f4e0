package com.google.android.gms.internal.ads;

import android.os.Build;

/** Stands in for the ads SDK's media utilities (the ads SDK is not served here). */
public final class et {
    /** The platform's API level. */
    public static final int a = Build.VERSION.SDK_INT;
    /** An empty byte array. */
    public static final byte[] f = new byte[0];

    private et() {
    }
}
