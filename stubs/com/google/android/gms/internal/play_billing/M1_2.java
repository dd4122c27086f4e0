package com.google.android.gms.internal.play_billing;

// Stand-in for Play billing's builder of an API-failure logging payload (N1_2).

public final class M1_2 extends c1 {
    public M1_2() {
        super(new N1_2());
    }

    public void h(Q1_2 result) {
        ((N1_2) p).result = (R1_2) result.c();
    }

    public void i(int operation) {
        ((N1_2) p).operation = operation;
    }
}
