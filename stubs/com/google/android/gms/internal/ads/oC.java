package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

/** Stands in for the ads SDK's crypto info of an encrypted sample (the ads SDK is not served here). */
public final class oC {
    public final MediaCodec.CryptoInfo frameworkCryptoInfo = new MediaCodec.CryptoInfo();
}
