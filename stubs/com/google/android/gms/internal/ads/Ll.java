package com.google.android.gms.internal.ads;

/**
 * Stands in for the ads SDK's small posted jobs, merged into one class and chosen by kind
 * (the ads SDK is not served here):
 * 14 - event logging is off (target a TaskCompletionSource): the logger task completes with
 *      no client, so records chained onto it are dropped.
 * 19 - a codec flush has completed on the callback thread (target a gE): once no flush is
 *      pending any more, the queued buffers are dropped.
 */
public final class Ll implements Runnable {
    public final Object target;
    public final int kind;

    public Ll(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 14) {
            ((com.google.android.gms.tasks.TaskCompletionSource) target).trySetResult(null);
            return;
        }
        if (kind == 19) {
            gE callback = (gE) target;
            synchronized (callback.a) {
                if (callback.m) {
                    return;
                }
                long pending = callback.l - 1;
                callback.l = pending;
                if (pending > 0) {
                    return;
                }
                if (pending < 0) {
                    callback.n = new IllegalStateException();
                    return;
                }
                callback.a();
            }
        }
    }
}
