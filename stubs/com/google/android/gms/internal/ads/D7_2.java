package com.google.android.gms.internal.ads;

/**
 * Stands in for the ads SDK's flag "update the ad debug logging setting" (a flag read through q()).
 * Ads never load here, so the flag is off.
 */
public final class D7_2 {
    public static final D7_2 a = new D7_2();

    public Object q() {
        return Boolean.FALSE;
    }
}
