/*
 * Each executor runs its tasks in order on one daemon thread.
 */
package com.google.android.gms.internal.ads;

// Stand-in for the AdMob SDK's background executors (a, b).

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class kd {
    public static final Executor a = Executors.newSingleThreadExecutor(r -> daemon(r, "ads-standin-a"));
    public static final Executor b = Executors.newSingleThreadExecutor(r -> daemon(r, "ads-standin-b"));

    private kd() {
    }

    static Thread daemon(Runnable r, String name) {
        Thread thread = new Thread(r, name);
        thread.setDaemon(true);
        return thread;
    }
}
