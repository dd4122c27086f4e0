package com.google.android.gms.internal.ads;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.Surface;

import java.nio.ByteBuffer;

/** Stands in for the ads SDK's media codec adapter interface (the ads SDK is not served here). */
public interface jE {
    void a(int scalingMode);

    void c(int index, int offset, long presentationTimeUs, int flags);

    void d(Bundle params);

    void j(Surface surface);

    int k(MediaCodec.BufferInfo bufferInfo);

    void l(int index, long renderTimeNs);

    void m(int index, oC cryptoInfo, long presentationTimeUs);

    int zza();

    MediaFormat zzc();

    ByteBuffer zzf(int index);

    ByteBuffer zzg(int index);

    void zzi();

    void zzl();

    void zzn(int index);
}
