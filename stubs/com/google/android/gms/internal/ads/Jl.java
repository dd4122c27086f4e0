package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

/** Stands in for the ads SDK's internal ad-signal request step (ads don't load here). */
public interface Jl {
    ListenableFuture b(Sb request);
}
