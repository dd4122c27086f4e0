package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): its bundled MPEG program stream helper.

public final class X2 {
    private X2() {
    }

    /**
     * The 33-bit system clock reference of the pack header at the reader's position (just past its
     * start code), or -9223372036854775807 when fewer than 9 bytes are left or a marker bit is wrong.
     * The position is not moved.
     */
    public static long a(yr buffer) {
        if (buffer.n() < 9) {
            return -9223372036854775807L;
        }
        byte[] s = buffer.a;
        int p = buffer.b;
        if ((s[p] & 0xC4) != 0x44 || (s[p + 2] & 0x04) != 0x04 || (s[p + 4] & 0x04) != 0x04
                || (s[p + 5] & 0x01) != 0x01 || (s[p + 8] & 0x03) != 0x03) {
            return -9223372036854775807L;
        }
        return ((s[p] & 0x38L) >> 3) << 30 | (s[p] & 0x03L) << 28 | (s[p + 1] & 0xFFL) << 20
                | ((s[p + 2] & 0xF8L) >> 3) << 15 | (s[p + 2] & 0x03L) << 13 | (s[p + 3] & 0xFFL) << 5
                | (s[p + 4] & 0xF8L) >> 3;
    }
}
