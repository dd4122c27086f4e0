package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): a chain step that reports a failure to its callback and goes on with null.

import com.google.common.util.concurrent.ListenableFuture;

public final class p9 implements Rs.Step {
    public final Bb callback;
    public final int kind;

    public p9(Bb callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public ListenableFuture apply(Object input) {
        callback.zza((Throwable) input);
        return iv.p;
    }
}
