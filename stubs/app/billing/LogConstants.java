package app.billing;

// Stand-in for Play billing's usage-logging constants and event factory; the events are dropped by
// the stand-in client (billing.BillingClient).

import com.google.android.gms.internal.play_billing.P1_2;

public final class LogConstants {
    public static final int eventCode = 0;

    private LogConstants() {
    }

    public static P1_2 createApiEvent(int operation) {
        P1_2 event = new P1_2();
        event.operation = operation;
        return event;
    }
}
