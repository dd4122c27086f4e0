package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): an ad validator (b = where its messages go).

import java.util.Map;

public class oj {
    public interface Sink {
        void b(Map map);
    }

    public Sink b;
}
