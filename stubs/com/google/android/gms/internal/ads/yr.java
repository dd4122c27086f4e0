package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): its bundled media byte reader (a = data, b = read position, c = limit).

public final class yr {
    public byte[] a;
    public int b;
    public int c;

    public yr() {
        a = et.f;
    }

    /** Empties the reader and makes room for limit bytes. */
    public void f(int limit) {
        if (a.length < limit) {
            a = new byte[limit];
        }
        b = 0;
        c = limit;
    }

    /** Reads from data, limit bytes long, from its start. */
    public void g(int limit, byte[] data) {
        a = data;
        b = 0;
        c = limit;
    }

    public int n() {
        return c - b;
    }

    public void i(int position) {
        b = position;
    }

    public void j(int count) {
        b += count;
    }

    public void e(byte[] target, int offset, int length) {
        System.arraycopy(a, b, target, offset, length);
        b += length;
    }

    /** One unsigned byte. */
    public int v() {
        return a[b++] & 0xFF;
    }

    /** Two bytes, big-endian, unsigned. */
    public int z() {
        return (v() << 8) | v();
    }

    /** Four bytes, big-endian. */
    public int q() {
        return (v() << 24) | (v() << 16) | (v() << 8) | v();
    }
}
