package app.billing;

// Stand-in for Play billing's fixed results (the stand-in client's answers, billing.BillingClient).

import billing.BillingResponse;

public final class ResourceConstants {
    public static final BillingResponse OK = new BillingResponse(0, "");
    public static final BillingResponse USER_CANCELED = new BillingResponse(1, "The user closed the purchase flow.");
    public static final BillingResponse CLIENT_DISCONNECTED = new BillingResponse(-1, "The billing client is not connected.");
    public static final BillingResponse SUBS_OK = new BillingResponse(0, "");
    public static final BillingResponse SUBS_NOT_SUPPORTED = new BillingResponse(-2, "Subscriptions are not supported.");
    // A connection that timed out.
    public static final BillingResponse errorResult = new BillingResponse(-3, "The billing service timed out.");

    private ResourceConstants() {
    }
}
