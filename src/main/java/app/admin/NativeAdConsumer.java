package app.admin;

import com.google.android.gms.internal.ads.yb;

/**
 * Receives a loaded ad object.
 */
public interface NativeAdConsumer {

    /**
     * Called with a loaded ad.
     *
     * @param ad The {@link yb} object.
     */
    void onNativeAdLoaded(yb ad);
}
