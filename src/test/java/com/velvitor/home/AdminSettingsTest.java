/*
 * Checks the admin settings sheet of MainActivityOK: each test signs in an admin, opens the sheet
 * through the action button, drives one action and checks both the confirming toast and what the
 * backend stored. setUp makes ivan the signed-in user with role 1 at the backend and adds olga as
 * the account the actions target. The home is started twice: the first start's profile reload
 * brings the role from the backend into MainActivityOK.config, and the home the test uses is built
 * only after that reload has finished.
 */
package com.velvitor.home;

import static com.velvitor.home.PaywallTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import app.auth.AuthTokens;
import app.auth.CurrentUser;
import backend.Backend;
import com.velvitor.MainActivityOK;
import com.velvitor.R;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.testing.Run;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "Настройки" sheet of an admin (role 1): each action reaches the backend, is stored there and confirmed. */
@RunWith(RobolectricTestRunner.class)
public class AdminSettingsTest {
    private Backend backend;
    /**
     * ivan's backend record; a test changes its role to see the home follow the backend's role
     * rather than the saved one.
     */
    private JSONObject user;
    private MainActivityOK home;
    private View root;

    @Before
    public void setUp() throws Exception {
        backend = Run.backend();
        CurrentUser.instance = null;
        AuthTokens.accessToken = null;
        MainActivityTest.signedIn().commit();
        user = backend.signIn("ivan@example.org", "at-1");
        user.put("role", 1);
        backend.signIn("olga@example.org", "at-9");
    }

    @After
    public void tearDown() {
        Run.settle(backend);
        backend.stop();
    }

    /** The home as it starts once the start's profile reload has brought the account's role. */
    private MainActivityOK homeAfterReload(int role) {
        Robolectric.buildActivity(MainActivityOK.class).setup();
        // Both the role in config and the GET user/owner request must be seen, so the reload has
        // finished before the second home is built.
        Run.until(() -> MainActivityOK.config.role == role && backend.requests.contains("GET user/owner"));
        home = Robolectric.buildActivity(MainActivityOK.class).setup().get();
        root = home.getWindow().getDecorView();
        return home;
    }

    /** Opens the admin's home and its settings sheet. */
    private void settings() {
        homeAfterReload(1).findViewById(R.id.action_button).performClick();
        Run.until(() -> find(root, "Настройки") != null);
    }

    private static void click(View under, String label) {
        find(under, label).performClick();
        Run.until(() -> true);
    }

    /** Types into the field with the given hint, as its edit sheet hands the text back. */
    private void type(String hint, String text) {
        ((CadenceEditText2) Run.find(root, v -> v instanceof CadenceEditText2 && hint.equals(((CadenceEditText2) v).hint)))
                .setText(text);
    }

    private static void toast(String text) {
        Run.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The content view of the latest popup window, where the role and status choices appear.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aSubscriptionDateIsSetOnTheAccount() throws Exception {
        settings();
        click(root, "Подписки");
        type("Email пользователя", "olga@example.org");
        click(root, "Изменить");
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 is March and the toast and stored value
        // read 2027-3-7, without zero padding.
        date.updateDate(2027, 2, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("Подписка изменена на дату: 2027-3-7 00:00:00");
        assertEquals("2027-3-7 00:00:00", backend.user("olga@example.org").getString("subscriptionEnd"));
    }

    @Test
    public void aRoleIsSetOnTheAccount() throws Exception {
        settings();
        click(root, "Изменить роль пользователя");
        type("Email пользователя", "olga@example.org");
        click(root, "Изменить");
        // Choosing this entry sets the account's role to 2, as asserted below.
        click(popup(), "Автовоз");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        toast("Роль изменена");
        assertEquals(2, backend.user("olga@example.org").getInt("role"));
    }

    @Test
    public void theAdvertTextIsShownAndChanged() {
        backend.admin.notice = "Шиномонтаж 24/7";
        settings();
        click(root, "Реклама");
        Run.until(() -> find(root, "Шиномонтаж 24/7") != null);
        type("Реклама", "Мойка грузовиков");
        click(root, "Изменить");
        toast("Изменено успешно");
        assertEquals("Мойка грузовиков", backend.admin.notice);
    }

    @Test
    public void pointsAndCommentsAreSwitchedOff() {
        settings();
        click(root, "Точки и комментарии");
        // The popup appears only after the sheet's request, so the test waits for it and its entry
        // before clicking.
        Run.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && find(popup(), "Отключить") != null);
        click(popup(), "Отключить");
        toast("Изменено успешно");
        assertFalse(backend.admin.commentaries);
        // The switch must reach the backend as this request, not only change the shown state.
        assertTrue(backend.requests.contains("POST admin/commentariesStatus"));
    }

    @Test
    public void aUserWhoIsNoLongerAnAdminHasNoSettings() throws Exception {
        // The backend now says role 0 while the saved prefs still say user_role 1; after the
        // reload the settings button must be gone, so the backend's role wins.
        user.put("role", 0);
        MainActivityTest.signedIn().putInt("user_role", 1).commit();
        assertEquals(View.GONE, homeAfterReload(0).findViewById(R.id.action_button).getVisibility());
    }
}
