package com.google.android.gms.internal.ads;

import android.os.Bundle;

/**
 * Stands in for the ads SDK's codec input-buffer enqueuer (the ads SDK is not served here):
 * queues input buffers and parameters for a codec.
 */
public interface kE {
    void a(Bundle params);

    void b(int index, oC cryptoInfo, long presentationTimeUs);

    void c(int index, int offset, long presentationTimeUs, int flags);

    void zzb();

    void zzc();

    void zzg();

    void zzh();
}
