package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): the owner of a service call (r = its connection or reporter).

public class fq {
    public Object r;

    /** Releases a cache-service connection: it drops its bound service. */
    public static void release(Object connection) {
        if (connection instanceof T5_2) {
            ((T5_2) connection).service = null;
        }
    }
}
