package com.google.android.gms.internal.ads;

/** Stands in for the ads library's internal future callback (no public counterpart): success or failure of a task. */
public interface fv {
    void zza(Throwable thr);

    void zzb(Object result);
}
