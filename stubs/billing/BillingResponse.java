package billing;

// Stand-in for Play billing's result (response code and debug message) under the names the code uses;
// toResult() gives the served library's public BillingResult for its listeners.

import com.android.billingclient.api.BillingResult;

public class BillingResponse {
    public final int responseCode;
    public final String debugMessage;

    public BillingResponse(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public BillingResult toResult() {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }
}
