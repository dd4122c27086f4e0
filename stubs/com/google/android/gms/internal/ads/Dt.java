package com.google.android.gms.internal.ads;

/** Stands in for an ads SDK internal (ads don't run here): list-capacity growth. */
public final class Dt {
    private Dt() {
    }

    /** A capacity of at least needed, growing the old one by half. */
    public static int f(int oldCapacity, int needed) {
        int grown = oldCapacity + (oldCapacity >> 1) + 1;
        return Math.max(grown, needed);
    }
}
