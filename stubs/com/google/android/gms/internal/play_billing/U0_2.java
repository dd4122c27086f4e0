package com.google.android.gms.internal.play_billing;

/* Stands in for the billing library's protobuf size helper (a shrunk library internal with no public counterpart). */
public final class U0_2 {
    private U0_2() {
    }

    /** Bytes the tag of field number fieldNumber takes (the field number shifted past the wire type). */
    public static int i0(int fieldNumber) {
        return varintSize(fieldNumber << 3);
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
