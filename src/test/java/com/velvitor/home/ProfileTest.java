/*
 * Tests the signed-in user's own profile on the home screen against a Backend. The start reloads
 * the account, including name and role, into MainActivityOK.config. The logo opens a sheet in
 * fragment_container, from which contacts, name and about, languages and photos are edited in
 * popup windows. Edits are checked in the backend's user record and, for contacts and photos, in a
 * fresh activity whose start reloads the account. home() and sheet() prepare that state, while
 * find(), all() and popup() walk the view trees the sheet and popups build.
 */
package com.velvitor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.auth.AuthTokens;
import app.auth.CurrentUser;
import backend.Backend;
import com.velvitor.MainActivityOK;
import com.velvitor.R;
import app.ui3.PermissionClickListener;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.freeversion.activities.GoogleMapsRefuelingActivity;
import com.velvitor.testing.Run;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The own profile: loaded from the backend at start, shown and edited from the logo's sheet. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Made fresh in setUp; holds the account the tests sign in with and read back.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Run.backend();
        // The static user and tokens are cleared so each start reads only the prefs written by
        // this test.
        CurrentUser.instance = null;
        AuthTokens.accessToken = null;
        AuthTokens.refreshToken = null;
    }

    @After
    public void tearDown() {
        // Calls still out would be answered into the next test.
        Run.settle(backend);
        backend.stop();
    }

    /** A signed-in user whose account holds a name and a role; the home screen after the start's reload. */
    private MainActivityOK home() throws Exception {
        // Registers the account under token at-1, the same access token signedIn() stores, and
        // gives it a name and role 1 for the reload to bring back.
        backend.signIn("ivan@example.org", "at-1").put("nameOriginal", "Иван Петров").put("role", 1);
        MainActivityTest.signedIn().commit();
        MainActivityOK activity = Robolectric.buildActivity(MainActivityOK.class).setup().get();
        // The name reaches the config only after the start's reload has been answered, so the
        // activity is returned with the profile loaded.
        Run.until(() -> "Иван Петров".equals(MainActivityOK.config.name));
        return activity;
    }

    @Test
    public void theReloadCountsTheBansAndEachTileIsLabelledByWhatItOpens() throws Exception {
        // Two records in points; the home is expected to show their number as "Запретов: 2".
        backend.add("points", new org.json.JSONObject().put("category", 1));
        backend.add("points", new org.json.JSONObject().put("category", 2));
        MainActivityOK activity = home();
        Run.until(() -> Run.texts(activity.getWindow().getDecorView()).contains("Запретов: 2"));
        View home = activity.getWindow().getDecorView();
        // Labels are asserted per tile id: route_traffic_ban_button shows road tolls and
        // route_car_transporter_button shows traffic bans.
        assertEquals("Дорожные сборы", ((TextView) activity.findViewById(R.id.route_traffic_ban_button)).getText().toString());
        assertEquals("Запреты движения", ((TextView) activity.findViewById(R.id.route_car_transporter_button)).getText().toString());
        // This tile opens the refuelling map, and its label is read again after the click.
        activity.findViewById(R.id.route_dialog_button).performClick();
        assertEquals("Заправки", ((TextView) activity.findViewById(R.id.route_dialog_button)).getText().toString());
        assertEquals(GoogleMapsRefuelingActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.route_traffic_ban_button).performClick();
        // After the toll tile is clicked, its label is expected twice among the home's texts: once
        // on the tile and once in what the click shows.
        Run.until(() -> Run.texts(home).contains("Дорожные сборы") && Collections.frequency(Run.texts(home), "Дорожные сборы") == 2);
    }

    private static List<String> sheet(MainActivityOK activity) {
        // Texts of the logo's sheet, which is hosted in fragment_container.
        return Run.texts(activity.findViewById(R.id.fragment_container));
    }

    @Test
    public void theStartLoadsTheProfileFromTheBackend() throws Exception {
        MainActivityOK activity = home();
        // The start has marked itself initialized and sent GET user/owner; trialDaysLeft came back
        // as 0, so the premium tile only toasts the expiry and starts nothing.
        assertTrue(activity.initialized.get());
        assertTrue(backend.requests.contains("GET user/owner"));
        assertEquals(0, MainActivityOK.config.trialDaysLeft);
        activity.findViewById(R.id.route_premium_button).performClick();
        assertEquals("Срок подписки истёк", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(activity).peekNextStartedActivity());
        activity.findViewById(R.id.logo_icon).performClick();
        Run.until(() -> true);
        assertTrue(sheet(activity).contains("Иван Петров"));
        // The role (1, an administrator) shows the administrator's button from the next start on.
        MainActivityOK next = Robolectric.buildActivity(MainActivityOK.class).setup().get();
        assertEquals(View.VISIBLE, next.findViewById(R.id.action_button).getVisibility());
    }

    /** The first view under root of the given class, or showing the given text. */
    static <T extends View> T find(View root, Class<T> kind, String text) {
        // Depth-first, parent before children. With text null, any instance of kind matches;
        // otherwise the view must also be a TextView whose text starts with text, since && binds
        // tighter than ||. The first match ends the walk.
        if (kind.isInstance(root) && (text == null || root instanceof TextView && ((TextView) root).getText().toString().startsWith(text))) {
            return kind.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), kind, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View popup() {
        // Only the most recent popup window is seen, so each call must come after the click that
        // opens the popup being read.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aContactIsSavedToTheBackendAndShownAgain() throws Exception {
        MainActivityOK activity = home();
        activity.findViewById(R.id.logo_icon).performClick();
        Run.until(() -> true);
        find(activity.findViewById(R.id.fragment_container), TextView.class, "Контакты").performClick();
        // The first CadenceEditText2 in the contacts popup takes the phone, and its send button
        // submits it.
        find(popup(), CadenceEditText2.class, null).setText("380501234567");
        find(popup(), TextView.class, "Отправить").performClick();
        // The save is done once the backend's user record holds the phone, sent with PATCH
        // user/owner.
        Run.until(() -> "380501234567".equals(backend.user("ivan@example.org").optString("phone")));
        assertTrue(backend.requests.contains("PATCH user/owner"));
        // A new activity reloads the account, so its config and its contacts popup show the phone
        // from the backend, not from the first activity.
        MainActivityOK next = Robolectric.buildActivity(MainActivityOK.class).setup().get();
        Run.until(() -> "380501234567".equals(MainActivityOK.config.phone));
        next.findViewById(R.id.logo_icon).performClick();
        Run.until(() -> true);
        find(next.findViewById(R.id.fragment_container), TextView.class, "Контакты").performClick();
        assertEquals("380501234567", find(popup(), CadenceEditText2.class, null).getText().toString());
    }

    /** The views under root of the given class, in drawing order. */
    static <T extends View> List<T> all(View root, Class<T> kind) {
        List<T> out = new ArrayList<>();
        if (kind.isInstance(root)) {
            // A match is added before its children's matches, so index 0 is the first edit text in
            // layout order; the tests' get(0) and get(1) rely on this.
            out.add(kind.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), kind));
            }
        }
        return out;
    }

    private MainActivityOK sheet() throws Exception {
        // The profile sheet, opened from the logo on a home whose profile has loaded.
        MainActivityOK activity = home();
        activity.findViewById(R.id.logo_icon).performClick();
        Run.until(() -> true);
        return activity;
    }

    @Test
    public void theNameAndAboutAreSavedAndShownWhileCancelSendsNothing() throws Exception {
        MainActivityOK activity = sheet();
        // actionButton opens the edit popup; its first edit text is the name and its second the
        // about text.
        activity.actionButton.performClick();
        all(popup(), CadenceEditText2.class).get(0).setText("Пётр");
        // Cancel closes the popup with no PATCH sent, so the backend keeps the old name.
        find(popup(), TextView.class, "Отмена").performClick();
        Run.until(() -> true);
        assertFalse(backend.requests.contains("PATCH user/owner"));
        activity.actionButton.performClick();
        all(popup(), CadenceEditText2.class).get(0).setText("Пётр Сидоров");
        all(popup(), CadenceEditText2.class).get(1).setText("Вожу рефрижератор");
        // Save sends both fields; the test waits until the action button shows the new name and
        // the sheet the new about text, then checks that the backend kept both.
        find(popup(), TextView.class, "Сохранить").performClick();
        Run.until(() -> "Пётр Сидоров".equals(activity.actionButton.getText().toString())
                && sheet(activity).contains("Вожу рефрижератор"));
        assertEquals("Пётр Сидоров", backend.user("ivan@example.org").getString("nameOriginal"));
        assertEquals("Вожу рефрижератор", backend.user("ivan@example.org").getString("about"));
    }

    @Test
    public void languagesShowTheUsersTicksAndTogglesAreSaved() throws Exception {
        // Set on the backend's record before the sheet opens; the popup's ticks are expected to
        // follow it.
        backend.user("ivan@example.org").put("languages", "[3]");
        MainActivityOK activity = sheet();
        find(activity.findViewById(R.id.fragment_container), TextView.class, "Языки").performClick();
        CadenceButton austria = find(popup(), CadenceButton.class, "Австрия");
        CadenceButton germany = find(popup(), CadenceButton.class, "Германия");
        assertTrue(austria.clicked);
        assertFalse(germany.clicked);
        // Both toggles are made in the popup; after it is dismissed the test waits for [16] to be
        // stored and for the sheet's languages line to mention Germany.
        germany.performClick();
        austria.performClick();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        Run.until(() -> "[16]".equals(backend.user("ivan@example.org").optString("languages")));
        Run.until(() -> find(activity.findViewById(R.id.fragment_container), TextView.class, "Языки").getText().toString().contains("Германия"));
    }

    private static View photoButton(int active) {
        // Finds the popup's CadenceButton whose listener is a PermissionClickListener with that
        // active value; in the test below, 1 leads to the gallery pick and 0 to the camera.
        for (CadenceButton button : all(popup(), CadenceButton.class)) {
            View.OnClickListener listener = Shadows.shadowOf(button).getOnClickListener();
            if (listener instanceof PermissionClickListener && ((PermissionClickListener) listener).active == active) {
                return button;
            }
        }
        throw new AssertionError("no photo button " + active);
    }

    private static byte[] png() {
        // A 4×4 red bitmap compressed as PNG, so the bytes served for a content Uri form a real
        // image.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void aPhotoFromTheGalleryAndFromTheCameraIsSavedAndShownAgain() throws Exception {
        MainActivityOK activity = sheet();
        activity.actionButton.performClick();
        // The gallery button starts an ACTION_GET_CONTENT pick; the picked Uri gets PNG bytes in
        // the shadow content resolver before the result is delivered, so the activity can read the
        // image.
        photoButton(1).performClick();
        Intent pick = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picked = Uri.parse("content://media/picked/1");
        Shadows.shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png()));
        Shadows.shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Run.until(() -> backend.profiles.photos.size() == 1);

        // The camera permission is granted first so the camera button can go on to start the
        // capture.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        photoButton(0).performClick();
        Run.until(() -> Shadows.shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent capture = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture result carries no data, so the bytes are registered at the Uri the activity
        // holds in imageUri.
        Shadows.shadowOf(activity.getContentResolver()).registerInputStream(activity.imageUri, new ByteArrayInputStream(png()));
        Shadows.shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        Run.until(() -> backend.profiles.photos.size() == 2);
        assertTrue(backend.user("ivan@example.org").getString("photoUrl").endsWith("/photos/1.png"));

        // A new start reloads the account; its config's photoUrl must come to match the backend's.
        Robolectric.buildActivity(MainActivityOK.class).setup();
        Run.until(() -> backend.user("ivan@example.org").optString("photoUrl").equals(MainActivityOK.config.photoUrl));
    }
}
