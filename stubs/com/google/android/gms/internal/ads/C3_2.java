package com.google.android.gms.internal.ads;

// Stands in for an ads SDK internal (the ads SDK is not served here): told when a URL failed to load.
public interface C3_2 {
    void d(D3_2 error);
}
