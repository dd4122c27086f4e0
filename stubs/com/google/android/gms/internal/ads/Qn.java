package com.google.android.gms.internal.ads;

import com.google.android.gms.tasks.Continuation;

/** Stands in for an ads SDK internal (ads don't run here): the continuation chained when event logging is off; it yields null. */
public final class Qn {
    public static final Continuation G = task -> null;

    private Qn() {
    }
}
