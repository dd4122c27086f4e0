package com.google.android.gms.internal.ads;

// Stand-in for the AdMob SDK's switches for initializing off the main thread: both off here.

public final class F7_2 {
    public static final F7_2 a = new F7_2(Boolean.FALSE);
    public static final F7_2 b = new F7_2(Boolean.FALSE);

    private final Object value;

    private F7_2(Object value) {
        this.value = value;
    }

    public Object q() {
        return value;
    }
}
