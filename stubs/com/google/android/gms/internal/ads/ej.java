package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): its flags (D = asset names that take a click: none here).

public final class ej {
    public static final Zt D = new Zt(new Object[0], 0);

    private ej() {
    }
}
