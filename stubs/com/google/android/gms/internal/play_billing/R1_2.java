package com.google.android.gms.internal.play_billing;

// Stand-in for Play billing's logged result: response code, debug message and failure reason.

public final class R1_2 {
    public int responseCode;
    public String debugMessage;
    public int reason;

    public static Q1_2 r() {
        return new Q1_2();
    }

    public static void o(R1_2 result, String debugMessage) {
        result.debugMessage = debugMessage;
    }
}
