package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): its bundled media format builder (not the play_billing/measurement P1_2).

import java.util.List;

public final class P1_2 {
    public String a;
    public String l;
    public int d;
    public String c;
    public int C = -1;
    public List m;

    public P1_2 b(String mimeType) {
        this.l = mimeType;
        return this;
    }
}
