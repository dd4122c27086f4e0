package com.google.android.gms.internal.ads;

/** Stands in for the ads SDK's internal ad-signal request parcel (ads don't load here). */
public final class Sb {
    /** The request's id. */
    public Object v;
}
