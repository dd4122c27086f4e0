package purchases;

// Stand-in for Play billing's client builder, as Application.onCreate fills it; the one-argument
// Object constructor is the listener holder that app/dispatch3/TaskDispatcher names by this same
// name (it keeps the listener it is given under listenerKey).

import android.content.Context;

public class BillingClientBuilder {
    public Context context;
    public Object purchasesListener;
    public Object pendingPurchases;
    public Object listenerKey;

    public BillingClientBuilder(Context context) {
        this.context = context;
    }

    public BillingClientBuilder(Object listenerKey) {
        this.listenerKey = listenerKey;
    }

    /** The app sets no extra parameters. */
    public boolean hasExtraParams() {
        return false;
    }
}
