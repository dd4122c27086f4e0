package com.google.android.gms.internal.measurement;

/**
 * Stands in for the measurement SDK's client (not served; analytics are dropped): b() runs a
 * client job at once.
 */
public class i0_2 {
    public void b(Runnable job) {
        job.run();
    }
}
