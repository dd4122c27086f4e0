package com.google.android.gms.internal.ads;

/** Stands in for an ads SDK internal marker interface (the ads SDK is not served here). */
public interface Re {
}
