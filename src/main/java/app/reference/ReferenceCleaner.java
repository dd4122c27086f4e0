package app.reference;

import android.content.Context;

import app.ui2.FreeAddPointScreen;
import app.utils.ProductQuery;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.velvitor.customviews.CadenceButton;

import java.util.Collections;
import java.util.List;

/**
 * The paywall's answer to its product query: the 3-month subscription becomes the first button's
 * product (pendingQuery), the 6-month one the second button's (secondaryQuery), and each button
 * shows its price under its label. Until an answer arrives both stay null, and the buttons only
 * show the "still loading" toast. Nothing here grants a purchase: that is only the purchase flow's.
 */
public final class ReferenceCleaner implements ProductDetailsResponseListener {
    public final FreeAddPointScreen owner;
    public final Context context;
    public final CadenceButton firstButton;
    public final CadenceButton secondButton;

    public ReferenceCleaner(FreeAddPointScreen owner, Context context, CadenceButton firstButton, CadenceButton secondButton) {
        this.owner = owner;
        this.context = context;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, List<ProductDetails> products) {
        if (result.getResponseCode() != 0 || products == null) {
            return;
        }
        for (ProductDetails details : products) {
            if ("subscription_full_access_3_month".equals(details.getProductId())) {
                owner.pendingQuery = new ProductQuery(Collections.singletonList(details));
                showPrice(firstButton, details);
            } else if ("subscription_full_access_6_month".equals(details.getProductId())) {
                owner.secondaryQuery = new ProductQuery(Collections.singletonList(details));
                showPrice(secondButton, details);
            }
        }
    }

    static void showPrice(CadenceButton button, ProductDetails details) {
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers == null || offers.isEmpty()) {
            return;
        }
        List<ProductDetails.PricingPhase> phases = offers.get(0).getPricingPhases().getPricingPhaseList();
        if (phases.isEmpty()) {
            return;
        }
        String price = phases.get(0).getFormattedPrice();
        // Billing may answer off the main thread.
        button.post(() -> button.append("\n" + price));
    }
}
