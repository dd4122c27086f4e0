package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): its bundled media timestamp search result (a = type, b = timestamp, c = offset).

public final class D_2 {
    public static final D_2 d = new D_2(-3, -9223372036854775807L, -1L);
    public final int a;
    public final long b;
    public final long c;

    public D_2(int type, long timestamp, long offset) {
        this.a = type;
        this.b = timestamp;
        this.c = offset;
    }
}
