package com.google.android.gms.internal.ads;

// Stands in for an internal of the map clustering library (not served here): kind 29 is the marker
// cache of a layer's renderer, which maps each drawn marker to the data (MarkerData) it shows and back.

import java.util.HashMap;

public final class Vj {
    public final int kind;
    /** Marker -> MarkerData; read as markerData or collections. */
    public final HashMap markerData = new HashMap();
    public final HashMap collections = markerData;
    /** MarkerData -> marker. */
    public final HashMap reverse = new HashMap();

    public Vj(int kind, byte unused) {
        this.kind = kind;
    }

    public void put(Object marker, Object data) {
        markerData.put(marker, data);
        reverse.put(data, marker);
    }

    public void remove(Object marker) {
        reverse.remove(markerData.remove(marker));
    }
}
