package com.google.android.gms.internal.ads;

/**
 * Stands in for the ads SDK's load-error object (the ads SDK is not served here); its callers
 * only print it.
 */
public final class D3_2 {
}
