package com.google.android.gms.common.api.internal;

// Stands in for the access a pending result's guardian has to its result (private in the served
// library): hands back the result a BasePendingResult holds, read through its public await once
// it is ready (null while none is set).

import com.google.android.gms.common.api.Result;

import java.util.concurrent.TimeUnit;

public final class PendingResultAccess {
    private PendingResultAccess() {
    }

    public static Result resultOf(BasePendingResult pendingResult) {
        if (!pendingResult.isReady()) {
            return null;
        }
        return pendingResult.await(0L, TimeUnit.MILLISECONDS);
    }
}
