package com.google.android.gms.internal.ads;

/** Stands in for the ads SDK's internal ad-event listener (the ads SDK is not served here). */
public interface Wr {
    void onAdEvent(String adInfo, int num, String error, boolean flag);
}
