package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): a listener paired with the executor it runs on.

public final class li {
    public final Ug a;
    public final vd b;

    public li(Ug listener, vd executor) {
        this.a = listener;
        this.b = executor;
    }
}
