package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): a cache entry's stream with its flags and length.

import java.io.InputStream;

public class Y5_2 {
    public final InputStream stream;
    public final boolean first;
    public final boolean second;
    public final long length;
    public final boolean third;

    public Y5_2(InputStream stream, boolean first, boolean second, long length, boolean third) {
        this.stream = stream;
        this.first = first;
        this.second = second;
        this.length = length;
        this.third = third;
    }
}
