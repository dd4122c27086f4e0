package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): the
// load callback of an app-open or rewarded-interstitial ad; like every load callback here it only
// ever hears no-fill.

public abstract class ol extends P2.b_2 {
}
