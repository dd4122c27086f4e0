package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): its bundled media extractor output.

public interface N_2 {
    f0_2 l(int id, int type);
}
