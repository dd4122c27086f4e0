package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): its bundled media section payload reader.

public final class b3_2 {
    public final GF a;

    public b3_2(GF reader) {
        this.a = reader;
    }
}
