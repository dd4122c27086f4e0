package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): its bundled media track id generator (d = id, e = format id).

public final class e3_2 {
    private final int first;
    private final int step;
    public int d = Integer.MIN_VALUE;
    public String e;

    public e3_2(int first, int step) {
        this.first = first;
        this.step = step;
    }

    public void a() {
        d = d == Integer.MIN_VALUE ? first : d + step;
        e = String.valueOf(d);
    }

    public void b() {
        if (d == Integer.MIN_VALUE) {
            throw new IllegalStateException("a() must be called before the ids are read.");
        }
    }
}
