package com.google.android.gms.internal.ads;

// Stand-in for the AdMob server-side verification options: user id and custom data.

public final class yc {
    public final String userId;
    public final String customData;

    public yc(String userId, String customData) {
        this.userId = userId;
        this.customData = customData;
    }
}
