package app.billing;

// Stand-in for Play billing's service connection: it holds the client and the app's state listener,
// and hands that listener the connection's result.

import billing.BillingClient;
import billing.BillingResponse;

import com.android.billingclient.api.BillingClientStateListener;

public final class ViewSurface {
    public final BillingClient client;
    public final BillingClientStateListener listener;

    public ViewSurface(BillingClient client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public void deliverResult(BillingResponse result) {
        if (listener != null) {
            listener.onBillingSetupFinished(result.toResult());
        }
    }
}
