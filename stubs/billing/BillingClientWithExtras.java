package billing;

// Stand-in for Play billing's client variant built when the builder carries extra parameters; it
// behaves as the plain stand-in client (billing.BillingClient).

import android.content.Context;

import app.legacy.ObjectWrapper;

import credentials.CredentialManagerHelper;

public class BillingClientWithExtras extends BillingClient {
    public BillingClientWithExtras(CredentialManagerHelper pendingPurchases, Context context, ObjectWrapper listener) {
        super(pendingPurchases, context, listener);
    }

    public BillingClientWithExtras(CredentialManagerHelper pendingPurchases, Context context) {
        super(pendingPurchases, context);
    }
}
