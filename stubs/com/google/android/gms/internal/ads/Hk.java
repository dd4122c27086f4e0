package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): a reporting event's parameter map.

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Hk {
    public final Map a = new ConcurrentHashMap();
}
