package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): its bundled media extractor input (r = position, q = length).

import java.io.IOException;

public abstract class H_2 {
    public long r;
    public long q;

    /** Peeks length bytes into target at offset. */
    public abstract boolean j(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;
}
