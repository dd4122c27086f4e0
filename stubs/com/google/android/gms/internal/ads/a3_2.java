package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): its bundled media timestamp seeker.

import java.io.IOException;

public interface a3_2 {
    D_2 f(H_2 input, long targetTimestamp) throws IOException;

    void zzb();
}
