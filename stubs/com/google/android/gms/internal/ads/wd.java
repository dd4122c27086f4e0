package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): its executors (e = background, f = calling thread).

import android.os.AsyncTask;

public final class wd {
    public static final vd e = new vd(AsyncTask.THREAD_POOL_EXECUTOR);
    public static final vd f = new vd(null);

    private wd() {
    }
}
