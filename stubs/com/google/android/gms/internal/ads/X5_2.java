package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): the stream of a cache entry, kept with its owner.

import java.io.InputStream;
import java.io.PushbackInputStream;

public class X5_2 extends PushbackInputStream {
    public final fq owner;

    public X5_2(fq owner, InputStream in) {
        super(in);
        this.owner = owner;
    }
}
