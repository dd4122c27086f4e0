package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): its bundled transport stream program map reader.

public final class GF {
    public final c3_2 a;
    public final int b;

    public GF(c3_2 extractor, int pid) {
        this.a = extractor;
        this.b = pid;
    }
}
