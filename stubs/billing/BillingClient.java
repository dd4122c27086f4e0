package billing;

/*
 * Stand-in for Google Play billing's client (the client implementation the app builds itself in
 * Application.onCreate and calls under its own names: startConnection, isReady, queryProductDetailsAsync,
 * launchFlow, the logging calls). Play's billing service can't run here.
 *
 * Choice: stand-ins of the classes the code names (billing.*, app.billing.*, the play_billing payload
 * classes), not the served BillingClient.newBuilder(): the code constructs the client and its helpers
 * directly and hands it the app's own callback classes. What the stand-in hands back is the served
 * library's public types wherever the code names none: com.android.billingclient.api.BillingResult,
 * ProductDetails and Purchase, and its listeners BillingClientStateListener and
 * ProductDetailsResponseListener.
 *
 * It connects at once, offers the two subscriptions the paywall asks for, and answers unpaid: a purchase
 * flow ends as cancelled by the user, and no purchase exists unless a test's own call to
 * setTestPurchase puts one there.
 */

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.billing.ProductEntry;
import app.billing.ResourceConstants;
import app.billing.ViewSurface;
import app.legacy.ObjectWrapper;
import app.notify.NotificationHandler;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.N1_2;
import com.google.android.gms.internal.play_billing.P1_2;
import com.google.android.gms.internal.play_billing.x_2;

import credentials.CredentialManagerHelper;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    // The subscriptions this stand-in offers: product id, title, billing period, price shown.
    // The prices are the stand-in's own placeholders, not the store's.
    static final String[][] OFFERED = {
            {"subscription_full_access_3_month", "Полный доступ на 3 месяца", "P3M", "990 ₽", "990000000"},
            {"subscription_full_access_6_month", "Полный доступ на 6 месяцев", "P6M", "1 690 ₽", "1690000000"},
    };

    // Purchases a test has set; none unless a test puts one here.
    static final List<Purchase> testPurchases = new ArrayList<>();

    public final Context context;
    public final CredentialManagerHelper pendingPurchases;
    public final ObjectWrapper purchasesListener;
    // 0 disconnected, 1 connecting, 2 connected, 3 closed.
    public int state;
    public boolean subscriptionsSupported;
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BillingClient(CredentialManagerHelper pendingPurchases, Context context, ObjectWrapper listener) {
        this.pendingPurchases = pendingPurchases;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.purchasesListener = listener;
    }

    public BillingClient(CredentialManagerHelper pendingPurchases, Context context) {
        this(pendingPurchases, context, null);
    }

    /** A test's own call: the next purchase flow, and purchase queries, answer with this purchase. */
    public static void setTestPurchase(Purchase purchase) {
        synchronized (testPurchases) {
            testPurchases.clear();
            if (purchase != null) testPurchases.add(purchase);
        }
    }

    public static void clearTestPurchases() {
        setTestPurchase(null);
    }

    public boolean isReady() {
        return state == 2;
    }

    public void updateState(int state) {
        this.state = state;
    }

    /** Connects at once; the listener hears OK on the main thread. */
    public void startConnection(BillingClientStateListener listener) {
        final ViewSurface surface = new ViewSurface(this, listener);
        if (isReady()) {
            mainHandler.post(() -> surface.deliverResult(ResourceConstants.OK));
            return;
        }
        state = 1;
        mainHandler.post(() -> {
            state = 2;
            subscriptionsSupported = true;
            surface.deliverResult(ResourceConstants.OK);
        });
    }

    public void endConnection() {
        state = 3;
    }

    /** Billing's usage logging: accepted and dropped. */
    public void logResult(int reason, int operation, BillingResponse result) {
        Log.d("BillingClient", "stand-in: op " + operation + " reason " + reason + " -> " + result.responseCode);
    }

    public void logApiEvent(P1_2 event) {
    }

    public void logFailureEvent(N1_2 event) {
    }

    /** Answers with the offered products among those asked for (params is the NotificationHandler holding an x_2). */
    public void queryProductDetailsAsync(NotificationHandler params, ProductDetailsResponseListener listener) {
        final List<ProductDetails> found = new ArrayList<>();
        if (!isReady()) {
            mainHandler.post(() -> listener.onProductDetailsResponse(ResourceConstants.CLIENT_DISCONNECTED.toResult(), found));
            return;
        }
        x_2 query = (x_2) params.payload;
        for (Object item : query.products) {
            ProductEntry entry = (ProductEntry) item;
            for (String[] offer : OFFERED) {
                if (offer[0].equals(entry.productId) && "subs".equals(entry.productType)) {
                    found.add(productDetails(offer));
                }
            }
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(ResourceConstants.OK.toResult(), found));
    }

    /**
     * Starts a purchase flow. No store sheet can be shown here: the purchases listener hears a
     * user-cancelled result, or the test purchase when a test set one.
     */
    public BillingResponse launchFlow(Activity activity, Object flowParams) {
        if (!isReady()) {
            return ResourceConstants.CLIENT_DISCONNECTED;
        }
        final List<Purchase> purchases;
        synchronized (testPurchases) {
            purchases = new ArrayList<>(testPurchases);
        }
        final ObjectWrapper listener = purchasesListener;
        if (listener != null) {
            mainHandler.post(() -> {
                if (purchases.isEmpty()) {
                    listener.onPurchasesUpdated(ResourceConstants.USER_CANCELED, null);
                } else {
                    listener.onPurchasesUpdated(ResourceConstants.OK, purchases);
                }
            });
        }
        return ResourceConstants.OK;
    }

    static ProductDetails productDetails(String[] offer) {
        String json = "{\"productId\":\"" + offer[0] + "\",\"type\":\"subs\",\"title\":\"" + offer[1]
                + "\",\"name\":\"" + offer[1] + "\",\"description\":\"\",\"subscriptionOfferDetails\":[{\"basePlanId\":\""
                + offer[2].toLowerCase() + "\",\"offerIdToken\":\"standin-" + offer[0] + "\",\"offerTags\":[],\"pricingPhases\":"
                + "[{\"priceAmountMicros\":" + offer[4] + ",\"priceCurrencyCode\":\"RUB\",\"formattedPrice\":\"" + offer[3]
                + "\",\"billingPeriod\":\"" + offer[2] + "\",\"recurrenceMode\":1,\"billingCycleCount\":0}]}]}";
        try {
            // ProductDetails has no public constructor; the library builds it from this JSON form.
            Constructor<ProductDetails> make = ProductDetails.class.getDeclaredConstructor(String.class);
            make.setAccessible(true);
            return make.newInstance(json);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
