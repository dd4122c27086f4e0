package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): a value listener.

public interface zd {
    void zza_5(Object value);
}
