package com.google.android.gms.internal.play_billing;

// Stand-in for Play billing's API-success logging payload: the operation and its details.

public final class P1_2 {
    public int operation;
    public a2_2 details;

    public static c1 q() {
        return new c1(new P1_2());
    }

    public static void p(P1_2 event, int operation) {
        event.operation = operation;
    }

    public static void n(P1_2 event, a2_2 details) {
        event.details = details;
    }
}
