package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): reports ad signals (accepted and dropped here).

public final class qn {
    private qn() {
    }

    public static void c(Up signals, Pp request, Am listener) {
    }
}
