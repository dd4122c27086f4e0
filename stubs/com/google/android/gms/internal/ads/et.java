package com.google.android.gms.internal.ads;

import android.media.AudioFormat;
import android.os.Build;

/** Stands in for the ads SDK's media utilities (the ads SDK is not served here). */
public final class et {
    /** The platform's API level. */
    public static final int a = Build.VERSION.SDK_INT;
    /** An empty byte array. */
    public static final byte[] f = new byte[0];

    private et() {
    }

    /** The platform's output channel mask for a channel count (CHANNEL_INVALID when it has none). */
    public static int n(int channelCount) {
        switch (channelCount) {
            case 1:
                return AudioFormat.CHANNEL_OUT_MONO;
            case 2:
                return AudioFormat.CHANNEL_OUT_STEREO;
            case 3:
                return AudioFormat.CHANNEL_OUT_STEREO | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
            case 4:
                return AudioFormat.CHANNEL_OUT_QUAD;
            case 5:
                return AudioFormat.CHANNEL_OUT_QUAD | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
            case 6:
                return AudioFormat.CHANNEL_OUT_5POINT1;
            case 7:
                return AudioFormat.CHANNEL_OUT_5POINT1 | AudioFormat.CHANNEL_OUT_BACK_CENTER;
            case 8:
                return AudioFormat.CHANNEL_OUT_7POINT1_SURROUND;
            case 10:
                return AudioFormat.CHANNEL_OUT_5POINT1POINT4;
            case 12:
                return AudioFormat.CHANNEL_OUT_7POINT1POINT4;
            default:
                return AudioFormat.CHANNEL_INVALID;
        }
    }
}
