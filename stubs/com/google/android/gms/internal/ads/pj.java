package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): a native ad view with its assets.

import java.util.Map;

import org.json.JSONObject;

public interface pj extends k5_2 {
    JSONObject zzp();

    JSONObject zzo();

    Map zzm();
}
