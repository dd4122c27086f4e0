package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): a byte array request body.

public final class Mx {
    public final byte[] a;

    public Mx(byte[] body) {
        this.a = body;
    }
}
