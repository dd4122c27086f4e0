package com.google.android.gms.internal.measurement;

/* Stands in for the measurement SDK's protobuf size helper (a shrunk library internal with no public counterpart). */
public final class A1_2 {
    private A1_2() {
    }

    /** Bytes the value takes as an unsigned varint. */
    public static int M(int value) {
        return com.google.android.gms.internal.ads.Pz.e0(value);
    }
}
