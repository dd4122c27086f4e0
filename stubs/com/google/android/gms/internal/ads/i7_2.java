package com.google.android.gms.internal.ads;

// Stand-in for the AdMob SDK's flag table: the flags the app reads, with stand-in defaults (off), so
// initialization runs on the calling thread and the SDK-core web view is never set up.

import android.content.Context;

public final class i7_2 {
    public static final e7_2 J9 = new e7_2(Boolean.FALSE);
    public static final e7_2 Y8 = new e7_2(Boolean.FALSE);
    public static final e7_2 C8 = new e7_2(Boolean.FALSE);
    public static final e7_2 D8 = new e7_2(0);

    private i7_2() {
    }

    /** Loads the flags: nothing to load here. */
    public static void a(Context context) {
    }
}
