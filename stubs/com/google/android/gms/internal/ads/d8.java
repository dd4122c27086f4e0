package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): an ad view's callbacks (assets, clicks, page loads, cache folder).

import java.io.File;

import org.json.JSONObject;

public interface d8 {
    JSONObject zza_3();

    JSONObject zzb_3();

    void zzc();

    void u(String name, int value, String text, boolean flag);

    File zza_4();
}
