/*
 * Drives the home's paywall against a Backend and the billing client's test-purchase hook. It
 * waits for both subscription offers to show with their prices and cancels one purchase. It then
 * sets a test purchase and checks that the paywall closes and the purchase token reaches the
 * backend's user record, while the licence flag stays false.
 */
package com.velvitor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.auth.AuthTokens;
import app.auth.CurrentUser;
import backend.Backend;
import billing.BillingClient;
import com.android.billingclient.api.Purchase;
import com.velvitor.MainActivityOK;
import com.velvitor.testing.Run;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home's paywall: its two subscriptions, a cancelled purchase, and a test's own purchase acknowledged. */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest {
    private Backend backend;

    @After
    public void tearDown() {
        // The test purchase is set through a static call on BillingClient, so it is cleared before
        // another test can be offered it.
        BillingClient.clearTestPurchases();
        Run.settle(backend);
        backend.stop();
    }

    @Test
    public void thePaywallOffersBothSubscriptionsAndAcknowledgesAPurchase() throws Exception {
        backend = Run.backend();
        CurrentUser.instance = null;
        AuthTokens.accessToken = null;
        MainActivityTest.signedIn().commit();
        // The backend account uses the same access token as the stored prefs, so the home's calls
        // are accepted; the returned record is read again at the end for the purchase token.
        JSONObject user = backend.signIn("ivan@example.org", "at-1");
        MainActivityOK home = Robolectric.buildActivity(MainActivityOK.class).setup().get();
        home.findViewById(2131296736).performClick();
        Dialog paywall = ShadowDialog.getLatestDialog();
        Run.until(() -> Run.texts(paywall).contains("6 месяцев\nПремиум\n1 690 ₽"));
        assertTrue(Run.texts(paywall).contains("3 месяца\nПремиум\n990 ₽"));

        // With no test purchase set, buying the 3-month plan ends as cancelled and the paywall
        // stays open.
        button(paywall, "3 месяца").performClick();
        Run.until(() -> "Покупка отменена".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(paywall.isShowing());

        // A 6-month purchase, not yet acknowledged, for the billing client to hand to the next
        // purchase flow.
        BillingClient.setTestPurchase(new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.velvitor\","
                + "\"productId\":\"subscription_full_access_6_month\",\"purchaseTime\":1,\"purchaseState\":0,"
                + "\"purchaseToken\":\"tok-6\",\"acknowledged\":false}", "sig"));
        button(paywall, "6 месяцев").performClick();
        Run.until(() -> !paywall.isShowing());
        // Its token ends up first in the user's purchaseTokens, while license stays false.
        assertEquals("tok-6", user.getJSONArray("purchaseTokens").getString(0));
        assertFalse(user.optBoolean("license"));
    }

    /** The paywall's button whose label (its first line) is the given text. */
    private static View button(Dialog dialog, String label) {
        return find(dialog.getWindow().getDecorView(), label);
    }

    /** The first shown text under view that is label, or whose first line is label; null when none. */
    static View find(View view, String label) {
        // Matches the whole text or its first line, so the label "6 месяцев" finds "6
        // месяцев\nПремиум\n1 690 ₽", but not a first line that merely begins with the same words.
        return Run.find(view, v -> v instanceof TextView && (((TextView) v).getText().toString().equals(label)
                || ((TextView) v).getText().toString().startsWith(label + "\n")));
    }
}
