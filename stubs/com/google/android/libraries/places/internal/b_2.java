package com.google.android.libraries.places.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for a shrunk library's internal map helpers that ProtobufWriter calls: o makes a
 * one-entry map, p freezes a copy of it.
 */
public final class b_2 {
    private b_2() {
    }

    public static HashMap o(Object key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static Map p(Map map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }
}
