package com.google.android.gms.internal.play_billing;

/* Stands in for the billing library's protobuf size helper (a shrunk library internal with no public counterpart). */
public final class U0_2 {
    private U0_2() {
    }

    /** Bytes the tag of field number fieldNumber takes (the field number shifted past the wire type). */
    public static int i0(int fieldNumber) {
        return com.google.android.gms.internal.ads.Pz.e0(fieldNumber << 3);
    }
}
