package com.google.android.gms.internal.ads;

/**
 * Stands in for the ads SDK's media format (the ads SDK is not served here), with only the
 * fields its callers read: l the MIME type, y the channel count and z the sample rate (-1 when
 * unknown).
 */
public final class w2 {
    public String l;
    public int y = -1;
    public int z = -1;
    /** Also read by caption tracks: d selection flags, c language, D accessibility channel, n initialization data. */
    public int d;
    public String c;
    public int D = -1;
    public java.util.List n;

    public w2() {
    }

    public w2(P1_2 builder) {
        l = builder.l;
        d = builder.d;
        c = builder.c;
        D = builder.C;
        n = builder.m;
    }
}
