/*
 * Robolectric tests of the home activity MainActivityOK, run against a Backend from Run.backend()
 * whose recorded requests, accounts and tokens the tests read back. They cover the version check
 * at start, Google, Facebook and email sign-in, the home's counters and tiles, the profile sheet
 * and the paywall. Tests build the activity, drive it with clicks and wait with Run.until for a
 * request or a UI change. They then assert on views, toasts, dialogs, started intents and the
 * "shared" preferences. setUp and tearDown reset static sign-in state and system properties, and
 * signedIn() with firebase() give other test classes a ready signed-in user.
 */
package com.velvitor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.auth.AuthTokens;
import app.auth.CurrentUser;
import app.notify.FeedbackFragment;
import app.ui2.PagerItemsAdapter;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.velvitor.R;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.freeversion.activities.GoogleMapsCarTransporter;

import backend.Backend;
import com.velvitor.MainActivityOK;
import com.velvitor.testing.Run;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs each test in a Robolectric sandbox, so activities, dialogs, toasts and the package manager
 * are shadows the tests can inspect.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Made fresh in setUp; tests add accounts, records and a version message to it, then read back
     * the requests it saw and the tokens it issued.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Run.backend();
        // CurrentUser and AuthTokens keep the user and the token pair in static fields, which
        // outlive one test in the same class loader, so they are cleared before the activity can
        // read them.
        CurrentUser.instance = null;
        AuthTokens.accessToken = null;
        AuthTokens.refreshToken = null;
    }

    @After
    public void tearDown() {
        // Settled before it is stopped, so answers still owed by this backend are handled while it
        // is still this test's.
        Run.settle(backend);
        backend.stop();
        // System properties are JVM-wide and survive the Robolectric sandbox, so an account chosen
        // by one sign-in test would otherwise be picked up by the next.
        System.clearProperty("standin.google.account");
        System.clearProperty("standin.facebook.account");
    }

    /** A signed-in user with a stored token pair, as the sign-in leaves them. */
    public static SharedPreferences.Editor signedIn() {
        // Firebase must exist before the home screen starts, so every caller of signedIn gets it.
        firebase();
        // Returns the editor uncommitted so callers can add keys such as a trial count or a name
        // before their own commit(); "at" and "rt" hold the token pair, and the first-visit dialog
        // flag is stored as accepted.
        return RuntimeEnvironment.getApplication().getSharedPreferences("shared", Context.MODE_PRIVATE).edit()
                .putString("at", "at-1").putString("rt", "rt-1").putInt("user_id", 1)
                .putString("user_email", "ivan@example.org").putBoolean("dialog_is_first_visit_accepted", true);
    }

    /**
     * What Firebase's start-up provider does on a device (the home screen subscribes to push topics):
     * the default app, with the messaging components found through the discovery service's metadata.
     */
    static void firebase() {
        Context app = RuntimeEnvironment.getApplication();
        // FirebaseApp.initializeApp throws when a default app already exists, so a second call in
        // the same process returns here.
        if (!FirebaseApp.getApps(app).isEmpty()) {
            return;
        }
        // Each registrar gets one metadata entry whose key is "com.google.firebase.components:"
        // plus the registrar class and whose value is the ComponentRegistrar class name, the form
        // Firebase's component discovery reads.
        ServiceInfo discovery = new ServiceInfo();
        discovery.name = "com.google.firebase.components.ComponentDiscoveryService";
        discovery.packageName = app.getPackageName();
        discovery.metaData = new Bundle();
        for (String registrar : new String[]{"com.google.firebase.messaging.FirebaseMessagingRegistrar",
                "com.google.firebase.installations.FirebaseInstallationsRegistrar",
                "com.google.firebase.datatransport.TransportRegistrar"}) {
            discovery.metaData.putString("com.google.firebase.components:" + registrar,
                    "com.google.firebase.components.ComponentRegistrar");
        }
        shadowOf(app.getPackageManager()).addOrUpdateService(discovery);
        // The service must be registered before this call, because the default app looks up its
        // components while it is being built.
        FirebaseApp.initializeApp(app, new FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setProjectId("standin").setApiKey("AIzaStandin000000000000000000000000000").build());
    }

    @Test
    public void startChecksTheVersionAndShowsNoDialogWhenItIsSupported() {
        // setup() runs create, start, resume and makes the activity visible, so the start's
        // version check is sent from here.
        Robolectric.buildActivity(MainActivityOK.class).setup();
        Run.until(() -> backend.requests.contains("GET other/isVersionSupported"));
        // Once the request is seen, one more pass with an always-true condition gives its answer
        // the chance to be handled before the dialog is checked.
        Run.until(() -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Passes both when no dialog was ever made and when one was made but is not showing.
        assertTrue(dialog == null || !dialog.isShowing());
    }

    @Test
    public void anUnsupportedVersionAsksForTheUpdate() {
        // The backend answers the version check with this message, and the home is expected to
        // turn it into the update dialog.
        backend.versionMessage = "Version is not supported. Please update";
        Robolectric.buildActivity(MainActivityOK.class).setup();
        Run.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Run.texts(ShadowDialog.getLatestDialog()).contains("Доступно обновление."));
    }

    @Test
    public void googleSignInOfAKnownAccountStoresTheTokensAndOpensTheHome() {
        backend.accounts.add("ivan@example.org");
        // The value is the email and a display name separated by '|'; the email was added to the
        // backend's accounts first, so the sign-in finds it.
        System.setProperty("standin.google.account", "ivan@example.org|Иван");
        MainActivityOK activity = Robolectric.buildActivity(MainActivityOK.class).setup().get();
        Run.until(() -> backend.requests.contains("GET other/isVersionSupported"));
        activity.findViewById(R.id.btn_google_sign_in).performClick();
        // A successful sign-in restarts the home: MainActivityOK is started again and this
        // instance finishes.
        Run.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivityOK.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        SharedPreferences prefs = activity.getSharedPreferences("shared", Context.MODE_PRIVATE);
        // The stored access token must be one the backend issued, and the stored user id must be
        // 1.
        assertTrue(backend.tokens.contains(prefs.getString("at", null)));
        assertEquals(1, prefs.getInt("user_id", -1));
    }

    @Test
    public void googleSignInOfAnUnknownAccountOpensTheSignUpPageWithItsEmail() {
        // No account was added for this email, so the backend does not know it.
        System.setProperty("standin.google.account", "new@example.org");
        MainActivityOK activity = Robolectric.buildActivity(MainActivityOK.class).setup().get();
        activity.findViewById(R.id.btn_google_sign_in).performClick();
        ViewPager2 pager = activity.findViewById(R.id.auth_pager);
        // Page 2 of the auth pager is the sign-up page; its fragment is read from the adapter's
        // items to check the email was carried into messageInput.
        Run.until(() -> pager.getCurrentItem() == 2);
        FeedbackFragment signUp = (FeedbackFragment) ((PagerItemsAdapter) pager.getAdapter()).items.get(2);
        assertEquals("new@example.org", signUp.messageInput.getText().toString());
        // The unknown account neither restarts the home nor leaves an access token behind.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertNull(AuthTokens.getAccessToken(activity));
    }

    @Test
    public void theHomeShowsHowManyCarTransporterPointsTheBackendHolds() throws Exception {
        signedIn().commit();
        // Two records in car_transporter; the home's counter text is expected to show their
        // number, 2.
        backend.add("car_transporter", new org.json.JSONObject().put("category", 1));
        backend.add("car_transporter", new org.json.JSONObject().put("category", 2));
        MainActivityOK activity = Robolectric.buildActivity(MainActivityOK.class).setup().get();
        Run.until(() -> Run.texts(activity.getWindow().getDecorView()).contains("Точек для автовозов: 2"));
        // The number is asked for with the count request.
        assertTrue(backend.requests.contains("GET car_transporter/count"));
    }

    @Test
    public void theTrialButtonWithNoTrialDaysLeftSaysTheSubscriptionExpiredAndOpensNoMap() {
        // A trial count of 0 is stored before the start; the label still offers the free trial,
        // and only the click reports that the subscription expired.
        signedIn().putInt("user_trialSubscriptionLeft", 0).commit();
        MainActivityOK activity = Robolectric.buildActivity(MainActivityOK.class).setup().get();
        TextView trial = activity.findViewById(R.id.route_premium_button);
        assertEquals("Попробовать бесплатно", trial.getText().toString());
        trial.performClick();
        assertEquals("Срок подписки истёк", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void theLogoOpensTheProfileWithTheStoredUser() {
        signedIn().putString("user_name", "Иван Петров").putInt("user_role", 1).commit();
        MainActivityOK activity = Robolectric.buildActivity(MainActivityOK.class).setup().get();
        // The container is empty until the logo is clicked, so the texts read afterwards come from
        // the profile sheet.
        assertTrue(Run.texts(activity.findViewById(R.id.fragment_container)).isEmpty());
        activity.findViewById(R.id.logo_icon).performClick();
        // Lets pending main-thread work run so the sheet is shown before its texts are read.
        Run.until(() -> true);
        java.util.List<String> profile = Run.texts(activity.findViewById(R.id.fragment_container));
        assertTrue(profile.contains("Профиль"));
        assertTrue(profile.contains("Иван Петров"));
    }

    @Test
    public void facebookSignInOfAKnownAccountStoresTheTokensAndOpensTheHome() {
        backend.accounts.add("fb-42");
        System.setProperty("standin.facebook.account", "fb-42");
        MainActivityOK activity = Robolectric.buildActivity(MainActivityOK.class).setup().get();
        activity.findViewById(R.id.btn_facebook_sign_in).performClick();
        // The button starts the login for a result; Robolectric records such a start in both the
        // for-result and the plain queues, so the plain one is drained here to leave only the
        // home's restart for the check below.
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(login, shadowOf(activity).getNextStartedActivity());
        // The Facebook activity is run on the login intent, and its result code and data are
        // handed back to the home as the login's result.
        com.facebook.FacebookActivity screen = Robolectric.buildActivity(com.facebook.FacebookActivity.class, login)
                .setup().get();
        shadowOf(activity).receiveResult(login, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Run.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivityOK.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The access token kept by AuthTokens must be one the backend issued for the known
        // account.
        assertTrue(backend.tokens.contains(AuthTokens.getAccessToken(activity)));
    }

    @Test
    public void withoutALicenceTheCarTransporterMapOpensOnEveryOtherClickAndTheSpainMapNotAtAll() {
        signedIn().commit();
        MainActivityOK activity = Robolectric.buildActivity(MainActivityOK.class).setup().get();
        // Signed in without a licence, the first click opens the car-transporter map;
        // getNextStartedActivity also takes it off the queue.
        activity.findViewById(R.id.route_car_transporter_map_button).performClick();
        assertEquals(GoogleMapsCarTransporter.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The second click on the same tile and a click on the map tile are expected to start
        // nothing, which the empty queue below confirms.
        activity.findViewById(R.id.route_car_transporter_map_button).performClick();
        activity.findViewById(R.id.route_map_button).performClick();
        Run.until(() -> true);
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    /**
     * Opens the sign-in page of the auth pager (page 1), fills it and submits; the password goes
     * into the view whose id is full_name_input. It returns without waiting for the answer, so
     * callers wait for the outcome themselves.
     */
    private static MainActivityOK emailSignIn(String email, String password) {
        MainActivityOK activity = Robolectric.buildActivity(MainActivityOK.class).setup().get();
        activity.findViewById(R.id.btn_sign_in).performClick();
        ViewPager2 pager = activity.findViewById(R.id.auth_pager);
        Run.until(() -> pager.getCurrentItem() == 1);
        ((CadenceEditText2) activity.findViewById(R.id.email_input)).setText(email);
        ((CadenceEditText2) activity.findViewById(R.id.full_name_input)).setText(password);
        activity.findViewById(R.id.contact_btn_submit).performClick();
        return activity;
    }

    @Test
    public void emailSignInOfAnUnknownUserSaysSoAndStays() {
        MainActivityOK activity = emailSignIn("nobody@example.org", "secret");
        // The start's profile reload (no token yet) toasts its own answer; the sign-in's is awaited.
        Run.until(() -> ShadowToast.showedToast("Пользователь не найден возможно вам требуется зарегестрироваться"));
        // The unknown user stays on the home; nothing is started.
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    /**
     * Depth-first walk, the view itself before its children, that appends to out every view whose
     * click listener is a ButtonClickListener.
     */
    private static void purchaseButtons(android.view.View view, java.util.List<android.view.View> out) {
        if (shadowOf(view).getOnClickListener() instanceof app.ui2.ButtonClickListener) {
            out.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                purchaseButtons(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void thePaywallsPurchaseButtonsLeaveTheUserUnpaid() {
        signedIn().commit();
        MainActivityOK activity = Robolectric.buildActivity(MainActivityOK.class).setup().get();
        // The trial tile opens the paywall as a dialog.
        activity.findViewById(R.id.route_slide_trial_button).performClick();
        Run.until(() -> true);
        Dialog paywall = ShadowDialog.getLatestDialog();
        assertTrue(paywall.isShowing());
        java.util.List<android.view.View> buttons = new java.util.ArrayList<>();
        purchaseButtons(paywall.getWindow().getDecorView(), buttons);
        // Exactly two purchase buttons are expected on the paywall.
        assertEquals(2, buttons.size());
        for (android.view.View button : buttons) {
            // Each click starts the purchase flow, and the pass after it lets that flow end before
            // the next click.
            button.performClick();
            Run.until(() -> true);
        }
        // The products were offered, so the purchase flow ran (no "not loaded yet" toast) and ended unpaid.
        assertFalse(activity.getString(2131886889).equals(ShadowToast.getTextOfLatestToast()));
        // Neither the in-memory config nor the stored user_license flag turns true, and no screen
        // is started.
        assertFalse(MainActivityOK.config.license);
        assertFalse(activity.getSharedPreferences("shared", Context.MODE_PRIVATE).getBoolean("user_license", false));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }
}
