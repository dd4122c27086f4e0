package com.google.android.gms.internal.ads;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Stands in for an ads SDK internal (ads don't run here): an executor that posts to a handler. */
public final class u3_2 implements Executor {
    public final Handler handler;
    public final int kind;

    public u3_2(Handler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
