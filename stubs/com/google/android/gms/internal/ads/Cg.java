package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): the end of an empty chain (no ad to hand on).

public final class Cg implements Runnable {
    public final Bb callback;
    public final int kind;

    public Cg(Bb callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
