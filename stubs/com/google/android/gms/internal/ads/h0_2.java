package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): its bundled media bit reader over b.

public final class h0_2 {
    public byte[] b;
    public final int limit;
    private int bitPosition;

    public h0_2(int limit, byte[] data) {
        this.limit = limit;
        this.b = data;
    }

    public void q(int position) {
        bitPosition = position * 8;
    }

    public int f(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            int bit = (b[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1;
            value = (value << 1) | bit;
            bitPosition++;
        }
        return value;
    }

    public void s(int count) {
        bitPosition += count;
    }
}
