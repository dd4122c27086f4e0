package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): a network request body with bytes ahead of it.

public class qe extends iz {
    public final Mx body;
    public final int length;
    public final iz request;

    public qe(Mx body, int length, iz request) {
        this.body = body;
        this.length = length;
        this.request = request;
    }
}
