package com.google.android.gms.internal.ads;

/** Stands in for the ads SDK's internal client call; q holds its service holder (a TB). */
public final class R5 {
    public Object q;
}
