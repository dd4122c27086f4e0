package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): its bundled media timestamp adjuster.

public class Ls {
    /** A 90 kHz stream timestamp in microseconds. */
    public long b(long timestamp90kHz) {
        return timestamp90kHz * 1000000L / 90000L;
    }
}
