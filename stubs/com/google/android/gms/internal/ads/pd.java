package com.google.android.gms.internal.ads;

/**
 * Stands in for the ads SDK's "debug logging already updated" state: b the lock, c the flag.
 */
public final class pd {
    public static final Object b = new Object();
    public static boolean c;
}
