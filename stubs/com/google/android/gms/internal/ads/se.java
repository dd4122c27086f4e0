package com.google.android.gms.internal.ads;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stands in for the ads SDK's posted jobs that take their kind first (the ads SDK is not served
 * here):
 * 16 - sets up the event logger's client (a the Context, b a TaskCompletionSource); event logging
 *      is accepted and dropped here, so the client task completes with no client.
 */
public final class se implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public se(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        if (kind == 16) {
            ((TaskCompletionSource) b).trySetResult(null);
        }
    }
}
