package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): its bundled transport stream extractor (e = section readers by id).

import android.util.SparseArray;

public class c3_2 {
    public final SparseArray<Object> e = new SparseArray<>();
}
