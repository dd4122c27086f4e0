package com.google.android.gms.internal.ads;

// Stand-in for an AdMob SDK flag: only its default value matters here.

public final class e7_2 {
    public final Object defaultValue;

    public e7_2(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
