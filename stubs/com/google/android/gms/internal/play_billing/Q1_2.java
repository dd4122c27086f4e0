package com.google.android.gms.internal.play_billing;

// Stand-in for Play billing's builder of a logged result (R1_2).

public final class Q1_2 extends c1 {
    public Q1_2() {
        super(new R1_2());
    }

    public void h(int responseCode) {
        ((R1_2) p).responseCode = responseCode;
    }

    public void i(int reason) {
        ((R1_2) p).reason = reason;
    }
}
