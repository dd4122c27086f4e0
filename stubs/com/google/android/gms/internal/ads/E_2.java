package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): its bundled media section reader.

public interface E_2 {
    void a(Ls timestampAdjuster, N_2 output, e3_2 idGenerator);

    void b(yr data);
}
