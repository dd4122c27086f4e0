package com.google.android.gms.internal.ads;

/** Stands in for an ads SDK internal (ads don't run here): makes the candidate tracks of a group for one renderer. */
public interface zF {
    Zt o(int index, Rg group, int[] support);
}
