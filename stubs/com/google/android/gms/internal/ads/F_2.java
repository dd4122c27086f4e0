package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): its bundled caption helper (not the F_2 classes of other packages).

public final class F_2 {
    private F_2() {
    }

    /** Caption payloads aren't decoded here: the rest of the data is skipped. */
    public static void C(long timeUs, yr data, f0_2[] outputs) {
        data.j(data.n());
    }
}
