package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): an ad web view that events are sent to.

import org.json.JSONObject;

public interface Ae {
    void d(String event, JSONObject data);
}
