package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): follow-up work of an ad loader (nothing is loaded here).

public final class v4_2 implements Runnable {
    public final Eg owner;
    public final int kind;

    public v4_2(Eg owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
