package com.google.android.gms.internal.measurement;

/* Stands in for the measurement SDK's protobuf size helper (a shrunk library internal with no public counterpart). */
public final class A1_2 {
    private A1_2() {
    }

    /** Bytes the value takes as an unsigned varint. */
    public static int M(int value) {
        return varintSize(value);
    }

    /** How many bytes value takes as an unsigned varint (1 to 5). */
    static int varintSize(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }
}
