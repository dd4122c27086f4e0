package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): a listener that hands a finished future's outcome to a callback (when it is an fv).

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class gv implements Runnable {
    public final int kind;
    public final Future future;
    public final Object callback;

    public gv(int kind, Future future, Object callback) {
        this.kind = kind;
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!(callback instanceof fv)) {
            return;
        }
        try {
            ((fv) callback).zzb(future.get());
        } catch (ExecutionException e) {
            ((fv) callback).zza(e.getCause());
        } catch (Throwable t) {
            ((fv) callback).zza(t);
        }
    }
}
