/*
 * Drives MainActivityOK under Robolectric against an in-process Backend to check e-mail sign-in,
 * the Google sign-up wizard, the device-limit dialog, token refresh and a refused token. setUp
 * takes a fresh backend and clears the static session and wizard state in CurrentUser, AuthTokens
 * and ProfileFragment, because those statics outlive any one activity and would carry one test's
 * user into the next. After each UI step the tests wait with Run.until on a condition the backend
 * reply or the UI must reach. tearDown settles backend work before stopping it and clears the
 * Google account property.
 */
package com.velvitor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import app.auth.AuthTokens;
import app.auth.CurrentUser;
import app.notify.ProfileFragment;
import app.ui2.PagerItemsAdapter;
import com.velvitor.MainActivityOK;
import com.velvitor.R;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.bottomsheet.BottomSheetView;
import com.velvitor.testing.Run;

import backend.Backend;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in, the sign-up wizard, device tokens and log-out, from MainActivityOK against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * A new one for each test from Run.backend and stopped in tearDown, so no test sees another's
     * accounts, tokens or recorded requests.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Run.backend();
        // Nulling the signed-in user and both tokens makes every test start signed out, whatever
        // the previous test left behind.
        CurrentUser.instance = null;
        AuthTokens.accessToken = null;
        AuthTokens.refreshToken = null;
        // The wizard keeps its country, transport and selected types in static fields, so a
        // previous sign-up's picks would otherwise end up in this test's stored profile.
        ProfileFragment.country = 0;
        ProfileFragment.transport = 0;
        ProfileFragment.selectedTypes.clear();
    }

    @After
    public void tearDown() {
        // Outstanding backend work is settled before the backend is stopped.
        Run.settle(backend);
        backend.stop();
        // Only the Google tests set this property; clearing it keeps a later test from signing in
        // with that account.
        System.clearProperty("standin.google.account");
    }

    /** An e-mail account made with this password (kept as the app sends it: MD5, hex). */
    public static void account(Backend backend, String email, String password) throws Exception {
        // Stores the password as the app sends it: MD5 of the UTF-8 bytes as 32 lowercase hex
        // digits. The BigInteger with signum 1 reads the digest as unsigned, and %032x keeps
        // leading zeros, which toString(16) would drop when the first byte is below 0x10.
        backend.accounts.add(email);
        backend.user(email).put("password",
                String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8")))));
    }

    /**
     * Clicks the view Run.withText finds under the window, then waits on a condition that already
     * holds so the click's follow-up work gets its turn.
     */
    private static void tap(Activity activity, String text) {
        Run.withText(activity.getWindow().getDecorView(), text).performClick();
        Run.until(() -> true);
    }

    /**
     * Waits until the activity has started another, then takes that intent off the queue
     * (getNextStartedActivity removes it, peek does not) and returns the target class name.
     */
    private static String nextActivity(Activity activity) {
        Run.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void emailSignInChecksThePasswordAndTheEmail() throws Exception {
        account(backend, "ivan@example.org", "secret");
        // a turn of the screen first: the sign-in screen comes back whole
        MainActivityOK activity = Robolectric.buildActivity(MainActivityOK.class).setup().recreate().get();
        activity.findViewById(R.id.btn_sign_in).performClick();
        Run.until(() -> true);
        // Both fields are still empty, so the e-mail check refuses at once and its toast is there
        // without waiting.
        activity.findViewById(R.id.contact_btn_submit).performClick();
        assertEquals("Введите электронную почту", ShadowToast.getTextOfLatestToast());
        ((CadenceEditText2) activity.findViewById(R.id.email_input)).setText("ivan@example.org");
        ((CadenceEditText2) activity.findViewById(R.id.full_name_input)).setText("wrong");
        activity.findViewById(R.id.contact_btn_submit).performClick();
        // The wrong password is only known once the backend answers, so the test waits for its
        // toast; no activity must have started.
        Run.until(() -> "Auth: Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        ((CadenceEditText2) activity.findViewById(R.id.full_name_input)).setText("secret");
        activity.findViewById(R.id.contact_btn_submit).performClick();
        // The right password relaunches MainActivityOK, and the stored access token must be one
        // the backend issued.
        assertEquals(MainActivityOK.class.getName(), nextActivity(activity));
        assertTrue(backend.tokens.contains(AuthTokens.getAccessToken(activity)));
    }

    @Test
    public void aNewGoogleAccountSignsUpThroughTheWizard() throws Exception {
        // The backend has no account for this address, so the Google sign-in leads into the
        // wizard, whose name page is pager item 2.
        System.setProperty("standin.google.account", "new@example.org");
        MainActivityOK activity = Robolectric.buildActivity(MainActivityOK.class).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.auth_pager);
        activity.findViewById(R.id.btn_google_sign_in).performClick();
        Run.until(() -> pager.getCurrentItem() == 2);
        CadenceEditText2 name = activity.findViewById(R.id.message_input);
        // An empty name must be refused with a toast and leave the pager where it is.
        name.setText("");
        tap(activity, "Отправить");
        assertEquals("Имя не может быть пустым", ShadowToast.getTextOfLatestToast());
        name.setText("Иван");
        ((CadenceEditText2) activity.findViewById(R.id.phone)).setText("Вожу фуру");
        tap(activity, "Отправить");
        assertEquals(3, pager.getCurrentItem());
        // The country page's view is reached through the adapter's items list at position 3, the
        // item the pager now shows.
        View countries = ((androidx.fragment.app.Fragment) ((PagerItemsAdapter) pager.getAdapter()).items.get(3)).getView();
        View italy = Run.withText(countries, "Италия");
        // Two clicks select and then deselect the entry, so leaving the page with nothing chosen
        // is refused; the third click selects it again.
        italy.performClick();
        italy.performClick();
        countries.findViewById(R.id.btn_back).performClick();
        assertEquals("Выберите хотя бы одну категорию", ShadowToast.getTextOfLatestToast());
        italy.performClick();
        countries.findViewById(R.id.btn_back).performClick();
        assertEquals(4, pager.getCurrentItem());
        View languages = ((androidx.fragment.app.Fragment) ((PagerItemsAdapter) pager.getAdapter()).items.get(4)).getView();
        Run.withText(languages, "Италия").performClick();
        activity.findViewById(R.id.options_btn_back).performClick();
        // Leaving the languages page reaches the transport page asynchronously, hence the wait
        // instead of an immediate check.
        Run.until(() -> pager.getCurrentItem() == 5);
        ViewGroup transports = activity.findViewById(R.id.categories_layout);
        transports.getChildAt(0).performClick();
        activity.findViewById(R.id.store_button).performClick();
        assertEquals(6, pager.getCurrentItem());
        // a WhatsApp number pasted without its plus into the field's edit sheet, then the sheet closed
        CadenceEditText2 whatsapp = activity.findViewById(R.id.whatsapp_number_input);
        whatsapp.performClick();
        // Lets the edit sheet's timed opening run before text is typed into it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        whatsapp.inputField.setText("79161234567");
        ((BottomSheetView) Run.find(activity.getWindow().getDecorView(),
                v -> v instanceof BottomSheetView && v.findViewWithTag("EditText") != null)).outsideView.performClick();
        // Once the sheet is closed by the outside tap, the field shows the number with a leading
        // plus.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("+79161234567", whatsapp.getText().toString());
        activity.findViewById(R.id.profile_btn_submit).performClick();
        assertEquals(MainActivityOK.class.getName(), nextActivity(activity));
        JSONObject user = backend.user("new@example.org");
        assertEquals("Вожу фуру", user.getString("about"));
        // The same pick is stored twice: country as the string "23" and languages as the JSON
        // array [23].
        assertEquals("23", user.getString("country"));
        assertEquals("[23]", user.getString("languages"));
        assertEquals("new@example.org", user.getString("email"));
        assertEquals("+79161234567", user.getString("whatsapp"));
        assertEquals("new@example.org", backend.tokenUsers.get(AuthTokens.getAccessToken(activity)));
        // The new home's profile sheet shows the name signed up with.
        MainActivityTest.firebase();
        // A second home, started after sign-up, must load the account's name into its config
        // before the profile sheet is opened.
        MainActivityOK home = Robolectric.buildActivity(MainActivityOK.class).setup().get();
        Run.until(() -> "Иван".equals(MainActivityOK.config.name));
        home.findViewById(R.id.logo_icon).performClick();
        Run.until(() -> true);
        assertTrue(Run.texts(home.findViewById(R.id.fragment_container)).contains("Иван"));
    }

    @Test
    public void atTheDeviceLimitOneDeviceIsDeletedAndTheSignInGoesThrough() {
        // The account already has one session, at-phone, and the limit is one device, so the
        // Google sign-in hits the limit and the app lists the devices in a dialog.
        backend.accounts.add("ivan@example.org");
        backend.signIn("ivan@example.org", "at-phone");
        backend.sessions.limit = 1;
        System.setProperty("standin.google.account", "ivan@example.org");
        MainActivityOK activity = Robolectric.buildActivity(MainActivityOK.class).setup().get();
        activity.findViewById(R.id.btn_google_sign_in).performClick();
        Run.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View list = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Run.texts(list).contains("Устройство 1"));
        Run.withText(list, "Удалить").performClick();
        // Deleting the listed device must remove its row and its token at the backend before
        // signing in is tried again.
        Run.until(() -> !Run.texts(list).contains("Устройство 1"));
        assertFalse(backend.tokens.contains("at-phone"));
        Run.withText(list, "Войти").performClick();
        assertEquals(MainActivityOK.class.getName(), nextActivity(activity));
        assertEquals("ivan@example.org", backend.tokenUsers.get(AuthTokens.getAccessToken(activity)));
    }

    @Test
    public void anExpiredTokenIsRefreshedAndADeletedDevicesTokenIsRefused() throws Exception {
        // The app starts with saved sign-in prefs whose access token at-1 the backend has marked
        // expired, with refresh token rt-1 mapped to it.
        MainActivityTest.signedIn().commit();
        backend.signIn("ivan@example.org", "at-1");
        backend.sessions.refreshTokens.put("rt-1", "at-1");
        backend.sessions.expired.add("at-1");
        backend.add("car_transporter", new JSONObject().put("category", 1));
        MainActivityOK activity = Robolectric.buildActivity(MainActivityOK.class).setup().get();
        // The home only shows the count from the one car_transporter point once a request has gone
        // through, which needs the refresh first.
        Run.until(() -> Run.texts(activity.getWindow().getDecorView()).contains("Точек для автовозов: 1"));
        assertTrue(backend.requests.contains("GET tokens/refresh"));
        String renewed = AuthTokens.getAccessToken(activity);
        assertEquals("ivan@example.org", backend.tokenUsers.get(renewed));
        // The refresh swaps tokens: at-1 is gone and the new one maps to the same user.
        assertFalse(backend.tokens.contains("at-1"));

        // The renewed token is revoked and removed, so the next start cannot use or refresh it and
        // the app shows the session-expired dialog.
        backend.sessions.revoked.add(renewed);
        backend.tokens.remove(renewed);
        Robolectric.buildActivity(MainActivityOK.class).setup();
        Run.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Run.texts(ShadowDialog.getLatestDialog()).contains("Сессия истекла. Войдите в аккаунт заново."));
    }
}
