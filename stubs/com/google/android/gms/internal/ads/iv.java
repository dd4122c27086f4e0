package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): its futures (p = one already done with null).

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

public final class iv {
    public static final ListenableFuture p = done();

    private iv() {
    }

    private static ListenableFuture done() {
        ResolvableFuture future = ResolvableFuture.create();
        future.set(null);
        return future;
    }
}
