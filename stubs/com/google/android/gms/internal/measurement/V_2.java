package com.google.android.gms.internal.measurement;

/**
 * Stands in for the measurement SDK's "set user property" client job (not served; analytics are
 * dropped): it holds the origin, property name and value, and sets nothing anywhere.
 */
public class V_2 implements Runnable {
    public final i0_2 client;
    public final String origin;
    public final String name;
    public final Object value;
    public final int kind;

    public V_2(i0_2 client, String origin, String name, Object value, int kind) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
