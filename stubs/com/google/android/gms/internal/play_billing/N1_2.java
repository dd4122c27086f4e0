package com.google.android.gms.internal.play_billing;

// Stand-in for Play billing's API-failure logging payload: the result, the operation and its details.

public final class N1_2 {
    public R1_2 result;
    public int operation;
    public a2_2 details;

    public static M1_2 r() {
        return new M1_2();
    }

    public static void p(N1_2 event, a2_2 details) {
        event.details = details;
    }
}
