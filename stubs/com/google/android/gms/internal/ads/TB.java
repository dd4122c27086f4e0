package com.google.android.gms.internal.ads;

/** Stands in for the ads SDK's internal lazy service holder (ads don't load here). */
public final class TB {
    public final Object service;

    public TB(Object service) {
        this.service = service;
    }

    public Object zzb() {
        return service;
    }
}
