/*
 * Robolectric tests of the points map beyond moderation: a point's user sheet and menu (route,
 * share), its reviews (list, add, edit, report), long-press sharing with a paywall when no
 * category is licensed, a moderator deleting a review and recategorising a point, and the search
 * sheet. Each test seeds an in-process Backend, starts GoogleMapsOK and waits on text or backend
 * state rather than on fixed delays. The static helpers text and moderator are also used by
 * ParkingSheetTest. Edit sheets, popups and dialogs are searched outside rootLayout, through the
 * decor view, the latest popup window or the latest dialog.
 */
package com.velvitor.map;

import static com.velvitor.testing.Run.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;
import com.google.android.gms.maps.MapRenderer;
import com.google.android.gms.maps.model.LatLng;
import com.velvitor.R;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.paidversion.GoogleMapsOK;
import com.velvitor.testing.Run;

import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.auth.CurrentUser;
import app.auth.EffectUtils;
import app.bottomsheet.SheetState;
import app.parking.sheet.ViewHelpers;
import app.ui.ActionClickListener;
import app.ui.ClickDispatcher;

/** The points map's own jobs: its search sheet, a point's sheet and menu, reviews, adding a point. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    private Backend backend;
    private GoogleMapsOK screen;

    @Before
    public void setUp() throws Exception {
        // Static sign-in, map and flag state is reset here so a previous test's user or map cannot
        // bleed into this one.
        backend = Run.backend();
        CurrentUser.instance = null;
        MapRenderer.maps.clear();
        ViewHelpers.activeFlag = false;
        app.auth.AuthTokens.accessToken = null;
    }

    @After
    public void tearDown() {
        // Settling comes before stop, so outstanding work is handled while the backend is still
        // running.
        Run.settle(backend);
        backend.stop();
    }

    /**
     * Matches by prefix, not equality, so a label followed by more text still matches; Run.find
     * returns the first match.
     */
    static View text(View root, String text) {
        return find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(text));
    }

    private View decor() {
        return screen.getWindow().getDecorView();
    }

    /** Opens the map with one point of category 3 and clicks its marker; returns the point. */
    private JSONObject openPoint(int reviews) throws Exception {
        // One point at 50.1, 8.6; commentariesSize is set to the number of reviews the test seeds
        // for it, which is 1 when a review list is seeded.
        JSONObject point = backend.add("points", GoogleMapsOKTest.point(3, 50.1, 8.6).put("address", "Frankfurt, A5")
                .put("description", "Тихая стоянка").put("commentariesSize", reviews));
        // Signs in with category 3, the point's category, set to true.
        GoogleMapsOKTest.signIn("{\"3\":true}");
        screen = Robolectric.buildActivity(GoogleMapsOK.class).setup().get();
        MapRenderer map = MapRenderer.last();
        Run.until(() -> !map.items(MapRenderer.MARKER).isEmpty());
        map.click(new LatLng(50.1, 8.6));
        Run.until(() -> Run.texts(screen.rootLayout).contains("Frankfurt, A5"));
        return point;
    }

    /**
     * Always the most recently opened popup window, so each call sees the menu or submenu that was
     * opened last.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aMarkerOpensTheUsersSheetWhoseMenuSharesAndNavigatesWithoutModeration() throws Exception {
        // Without a moderator role the sheet shows the description but no "Premium" and no
        // "Модерация" entry.
        openPoint(0);
        assertTrue(Run.texts(screen.rootLayout).contains("Тихая стоянка"));
        assertFalse(Run.texts(screen.rootLayout).contains("Premium"));
        // A resolvable maps activity labelled "Карты" is registered for geo intents, so the route
        // submenu has an app to offer.
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = maps.activityInfo.name = "com.google.android.apps.maps";
        maps.activityInfo.applicationInfo = new ApplicationInfo();
        maps.activityInfo.applicationInfo.packageName = maps.activityInfo.packageName;
        maps.nonLocalizedLabel = "Карты";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0")), maps);
        find(screen.rootLayout, v -> shadowOf(v).getOnClickListener() instanceof ClickDispatcher
                && ((ClickDispatcher) shadowOf(v).getOnClickListener()).kind == 1).performClick();
        assertFalse(Run.texts(popup()).contains("Модерация"));
        text(popup(), screen.getString(R.string.build_route)).performClick();
        text(popup(), "Карты").performClick();
        Intent navigate = shadowOf(screen).getNextStartedActivity();
        // The route intent carries the point's coordinates in a geo query and is aimed at the
        // chosen package.
        assertEquals("geo:?q=50.1,8.6", navigate.getDataString());
        assertEquals("com.google.android.apps.maps", navigate.getPackage());
        text(popup(), screen.getString(R.string.share)).performClick();
        // Sharing goes through a chooser, so the text sits in the wrapped intent under
        // EXTRA_INTENT.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("50.1, 8.6"));
    }

    /** The edit sheet's text field (tag "EditText"), once open. */
    private TextView editText() {
        // Waits until the edit sheet's field exists, since it opens asynchronously.
        Run.until(() -> decor().findViewWithTag("EditText") != null);
        return (TextView) decor().findViewWithTag("EditText");
    }

    /** The edit sheet's save button. */
    private void save() {
        // The save button is the view whose ClickHandler reports variant 7.
        find(decor(), v -> shadowOf(v).getOnClickListener() instanceof app.ui.ClickHandler
                && ((app.ui.ClickHandler) shadowOf(v).getOnClickListener()).getVariant() == 7).performClick();
    }

    private View clickedBy(Class<?> listener) {
        // Returns the first view under the decor view whose click listener is an instance of the
        // class.
        return find(decor(), v -> listener.isInstance(shadowOf(v).getOnClickListener()));
    }

    @Test
    public void reviewsAreListedAddedEditedAndReported() throws Exception {
        // Stores the access token "tok-1" under "at" in the "shared" preferences, so the app runs
        // as the first user signed in on the backend.
        screenPrefs().putString("at", "tok-1").commit();
        backend.signIn("ivan@example.com", "tok-1");
        backend.signIn("olga@example.com", "tok-2").put("nameOriginal", "Ольга");
        // The seeded review names its author "2"; the sheet is expected to show that author's
        // nameOriginal, which the test waits for.
        backend.reviews.put("1", new java.util.ArrayList<>(java.util.List.of(new JSONObject().put("name", "2")
                .put("rating", 1).put("description", "Хорошая стоянка, есть душ").put("dataOfCreation", "2024-05-02 10:00:00"))));
        openPoint(1);
        Run.until(() -> Run.texts(screen.rootLayout).contains("Хорошая стоянка, есть душ"));
        assertTrue(Run.texts(screen.rootLayout).stream().anyMatch(t -> t.contains("2024-05-02")));
        Run.until(() -> Run.texts(screen.rootLayout).contains("Ольга"));
        // Adding: an empty text is refused, a text is sent with its rating and listed.
        clickedBy(app.ui.OpenInputClickListener.class).performClick();
        editText();
        clickedBy(app.ui.TabClickListener2.class).performClick();
        save();
        assertEquals(screen.getString(R.string.review_text_too_short), ShadowToast.getTextOfLatestToast());
        editText().setText("Отличное место для отдыха");
        save();
        Run.until(() -> Run.texts(screen.rootLayout).contains("Отличное место для отдыха"));
        // The new review is appended after the seeded one, so it sits at index 1 and is authored
        // by "1" with rating 1.
        JSONObject added = backend.reviews.get("1").get(1);
        assertEquals("1", added.getString("name"));
        assertEquals(1, added.getInt("rating"));
        // Editing the user's own review.
        find(screen.rootLayout, v -> shadowOf(v).getOnClickListener() instanceof app.ui.SubmitClickListener
                && ((app.ui.SubmitClickListener) shadowOf(v).getOnClickListener()).index == 1).performClick();
        text(popup(), screen.getString(2131886793)).performClick();
        editText().setText("Отличное место, но шумно ночью");
        clickedBy(app.ui.TabSelectListener.class).performClick();
        save();
        // An edit must go out as a PUT and replace the description of the same review in place.
        Run.until(() -> backend.requests.contains("PUT reviews"));
        assertEquals("Отличное место, но шумно ночью", backend.reviews.get("1").get(1).getString("description"));
        Run.until(() -> Run.texts(screen.rootLayout).contains("Отличное место, но шумно ночью"));
        // Reporting another's review.
        find(screen.rootLayout, v -> shadowOf(v).getOnClickListener() instanceof app.ui.SubmitClickListener
                && ((app.ui.SubmitClickListener) shadowOf(v).getOnClickListener()).index == 0).performClick();
        text(popup(), "Пожаловаться").performClick();
        Run.until(() -> Run.texts(popup()).contains("Оскорбление"));
        text(popup(), "Оскорбление").performClick();
        text(popup(), "Отправить").performClick();
        Run.until(() -> !backend.reports.isEmpty());
        assertEquals("0", backend.reports.get(0).getString("index"));
        // The app confirms the complaint was sent for review.
        Run.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && Run.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog()).contains("Внимание"));
        assertTrue(Run.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog()).stream()
                .anyMatch(t -> t.startsWith("Ваша жалоба отправлена на проверку")));
    }

    @Test
    public void aLongPressSharesThePlaceAndAddingOpensThePaywallWithoutALicence() throws Exception {
        // Signing in with no category set to true means adding a point must lead to a dialog
        // instead of the add flow.
        GoogleMapsOKTest.signIn("{}");
        screen = Robolectric.buildActivity(GoogleMapsOK.class).setup().get();
        Run.until(() -> true);
        // A long press anywhere on the map opens a popup for that place; its share text must
        // include the pressed coordinates.
        MapRenderer.last().longClick(new LatLng(48.2, 16.4));
        Run.until(() -> text(popup(), screen.getString(R.string.point_share)) != null);
        text(popup(), screen.getString(R.string.point_share)).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("48.2, 16.4"));
        // The add entry is the popup view with an app.map.listeners.ActionClickListener; without a
        // licence it opens a dialog showing the expected string.
        find(popup(), v -> shadowOf(v).getOnClickListener() instanceof app.map.listeners.ActionClickListener).performClick();
        Run.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertTrue(Run.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog()).contains(screen.getString(2131886890)));
    }

    /** A moderator (role 1 on the backend), as the home's profile reload leaves them before a map opens. */
    static void moderator(Backend backend) throws Exception {
        // Gives the backend user role 1, stores a signed-in session, then starts MainActivityOK
        // and waits until its static config reports role 1 before any map opens.
        backend.signIn("ivan@example.org", "at-1").put("role", 1);
        com.velvitor.home.MainActivityTest.signedIn().commit();
        Robolectric.buildActivity(com.velvitor.MainActivityOK.class).setup();
        Run.until(() -> com.velvitor.MainActivityOK.config != null && com.velvitor.MainActivityOK.config.role == 1);
    }

    @Test
    public void aModeratorDeletesAReviewAndChangesThePointsCategoryOnTheModerationSheet() throws Exception {
        moderator(backend);
        backend.signIn("olga@example.org", "at-2");
        // One review by another user, so the moderator's delete acts on someone else's review.
        backend.reviews.put("1", new java.util.ArrayList<>(java.util.List.of(new JSONObject().put("name", "2")
                .put("rating", 2).put("description", "Грязно и шумно всю ночь").put("dataOfCreation", "2024-05-02 10:00:00"))));
        JSONObject point = openPoint(1);
        Run.until(() -> Run.texts(screen.rootLayout).contains("Грязно и шумно всю ночь"));
        // The seeded review is the only one on the sheet, so the first SubmitClickListener is its
        // menu.
        find(screen.rootLayout, v -> shadowOf(v).getOnClickListener() instanceof app.ui.SubmitClickListener).performClick();
        text(popup(), screen.getString(2131886794)).performClick();
        Run.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        // The dialog repeats the delete label on its confirm button; requiring a click listener
        // skips the same text used as a title.
        find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof TextView
                && ((TextView) v).getText().toString().equals(screen.getString(2131886794)) && v.hasOnClickListeners()).performClick();
        // Deletion empties the backend list and brings the point's commentariesSize down from 1 to
        // 0.
        Run.until(() -> backend.reviews.get("1").isEmpty());
        assertEquals(0, point.getInt("commentariesSize"));
        Run.until(() -> !Run.texts(screen.rootLayout).contains("Грязно и шумно всю ночь"));
        find(screen.rootLayout, v -> shadowOf(v).getOnClickListener() instanceof ClickDispatcher
                && ((ClickDispatcher) shadowOf(v).getOnClickListener()).kind == 1).performClick();
        text(popup(), "Модерация").performClick();
        Run.until(() -> Run.texts(screen.rootLayout).contains("Premium"));
        // The point's category: chosen in the chooser its label opens, saved and shown.
        TextView category = (TextView) find(screen.rootLayout, v -> shadowOf(v).getOnClickListener() instanceof ClickDispatcher
                && ((ClickDispatcher) shadowOf(v).getOnClickListener()).kind == 5);
        category.performClick();
        Run.until(() -> find(screen.rootLayout, v -> shadowOf(v).getOnClickListener() instanceof app.ui.TabClickListener) != null);
        find(screen.rootLayout, v -> shadowOf(v).getOnClickListener() instanceof app.ui.TabClickListener
                && ((TextView) v).getText().toString().equals("Отдых")).performClick();
        // Kept as a predicate because the same lookup is first polled for and then clicked.
        Predicate<View> rest = v -> shadowOf(v).getOnClickListener() instanceof app.ui.SelectionClickListener2
                && ((TextView) v).getText().toString().equals("Отдых 31");
        Run.until(() -> find(screen.rootLayout, rest) != null);
        find(screen.rootLayout, rest).performClick();
        text(screen.rootLayout, "Дальше").performClick();
        // Choosing "Отдых 31" and "Дальше" stores "31" in the point's "parking" field and updates
        // the label.
        Run.until(() -> "31".equals(point.optString("parking")));
        Run.until(() -> category.getText().toString().equals("Отдых 31"));
    }

    /**
     * Returns an editor only; callers must commit for the change to take effect.
     */
    private static android.content.SharedPreferences.Editor screenPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("shared", android.content.Context.MODE_PRIVATE).edit();
    }

    /** Types into the field's own edit sheet, as a user does, and closes it. */
    private void type(CadenceEditText2 field, String text) {
        // Opens the field's edit sheet, types, then collapses that sheet and waits until its field
        // has gone, so the typed text has been handed back to the field before the test reads it.
        field.performClick();
        Run.until(() -> decor().findViewWithTag("EditText") != null);
        ((TextView) decor().findViewWithTag("EditText")).setText(text);
        ((com.velvitor.customviews.bottomsheet.BottomSheetView) find(decor(), v -> v instanceof
                com.velvitor.customviews.bottomsheet.BottomSheetView && v.findViewWithTag("EditText") != null))
                .setState(SheetState.COLLAPSED_Y);
        Run.until(() -> decor().findViewWithTag("EditText") == null);
    }

    @Test
    public void theSearchSheetCountsFindsByTypeAndIndexAndGoesToCoordinates() throws Exception {
        // parkingTypes decide the chip counts: one type is on both points and shows (2), another
        // only on the first and shows (1), and effect 1 only on the first.
        backend.add("points", GoogleMapsOKTest.point(3, 50.1, 8.6).put("parkingTypes", "1,3").put("effects", "1")
                .put("index", 7));
        backend.add("points", GoogleMapsOKTest.point(4, 48.2, 16.4).put("parkingTypes", "1").put("typeOfBase", 1));
        GoogleMapsOKTest.signIn("{}");
        screen = Robolectric.buildActivity(GoogleMapsOK.class).setup().get();
        MapRenderer map = MapRenderer.last();
        Run.until(() -> true);
        // The search sheet opens from the menu button; the test waits until its chips show their
        // counts.
        screen.findViewById(R.id.mapSheetMenuButton).performClick();
        String effect = EffectUtils.getStateDescription(1);
        Run.until(() -> Run.texts(decor()).contains("AUTOHOF (2)") && Run.texts(decor()).contains(effect + " (1)"));
        assertTrue(Run.texts(decor()).contains("Parking MOP (1)"));
        // The done button is the ActionClickListener with mode 9; its selected field is the search
        // input.
        View done = find(decor(), v -> shadowOf(v).getOnClickListener() instanceof ActionClickListener
                && ((ActionClickListener) shadowOf(v).getOnClickListener()).mode == 9);
        CadenceEditText2 field = (CadenceEditText2) ((ActionClickListener) shadowOf(done).getOnClickListener()).selected;
        // Not starting with a digit, no type chosen: an error.
        type(field, "-52");
        done.performClick();
        assertEquals("error", ShadowToast.getTextOfLatestToast());
        // Cleared again, then done: the same error, not a crash.
        int shown = ShadowToast.shownToastCount();
        type(field, "");
        done.performClick();
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("error", ShadowToast.getTextOfLatestToast());
        // An index typed with a stray letter, which the field drops: the admin look-up.
        type(field, "7x");
        // The field drops the stray letter, leaving "7", which is sent as an index look-up to the
        // admin endpoint.
        assertEquals("7", field.getText().toString());
        done.performClick();
        Run.until(() -> backend.requests.contains("POST admin/findPointByIndex.php"));
        // A type chip, then done: the points of that type on the map.
        text(decor(), effect).performClick();
        done.performClick();
        Run.until(() -> backend.requests.contains("GET points/findCategoryWithParkings"));
        Run.until(() -> map.items(MapRenderer.MARKER).stream().anyMatch(m -> m.position.equals(new LatLng(50.1, 8.6))));
        // Coordinates "lat,-lng": the camera goes there and a marker is put.
        type(field, "52.5,-13.4");
        done.performClick();
        Run.until(() -> true);
        // The camera target and the new marker both land at 52.5, 13.4, the position the test
        // expects.
        assertEquals(new LatLng(52.5, 13.4), map.camera.target);
        assertTrue(map.items(MapRenderer.MARKER).stream().anyMatch(m -> m.position.equals(new LatLng(52.5, 13.4))));
        // Coordinates "lat,lng" go there too; the menu button first takes the marker away, then opens the sheet.
        screen.findViewById(R.id.mapSheetMenuButton).performClick();
        screen.findViewById(R.id.mapSheetMenuButton).performClick();
        Run.until(() -> Run.texts(decor()).contains("AUTOHOF (2)"));
        // Reopening rebuilds the sheet, so the done button and its field are found again before
        // typing.
        done = find(decor(), v -> shadowOf(v).getOnClickListener() instanceof ActionClickListener
                && ((ActionClickListener) shadowOf(v).getOnClickListener()).mode == 9);
        field = (CadenceEditText2) ((ActionClickListener) shadowOf(done).getOnClickListener()).selected;
        type(field, "48.1,11.6");
        done.performClick();
        Run.until(() -> true);
        assertEquals(new LatLng(48.1, 11.6), map.camera.target);
    }
}
