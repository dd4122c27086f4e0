package com.google.android.gms.internal.ads;

/**
 * Stands in for the ads SDK's media format (the ads SDK is not served here), with only the
 * fields its callers read: l the MIME type, y the channel count and z the sample rate (-1 when
 * unknown).
 */
public final class w2 {
    public String l;
    public int y = -1;
    public int z = -1;
}
