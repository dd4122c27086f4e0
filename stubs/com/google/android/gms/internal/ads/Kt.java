package com.google.android.gms.internal.ads;

/** Stands in for an ads SDK internal (ads don't run here): builds immutable lists. */
public final class Kt {
    private Kt() {
    }

    public static Zt p(int count, Object[] items) {
        return new Zt(items, count);
    }
}
