package com.google.android.gms.internal.ads;

/** Stands in for an ads SDK internal (ads don't run here): per-selection track parameters, made from the selector parameters. */
public class rF {
    public final CF parameters;

    public rF(CF parameters) {
        this.parameters = parameters;
    }
}
