package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): the reporter of parameter maps (accepted and dropped here).

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Mk {
    public final Map a = new ConcurrentHashMap();

    public void a(Map params, boolean flag) {
    }
}
