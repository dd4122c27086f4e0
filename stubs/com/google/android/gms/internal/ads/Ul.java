package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

/** Stands in for the ads SDK's internal signal service interface (ads don't load here). */
public interface Ul {
    ListenableFuture w3(Object requestId);

    ListenableFuture t3(Sb request, int callingUid);
}
