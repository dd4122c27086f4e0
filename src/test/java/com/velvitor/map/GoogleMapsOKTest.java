/*
 * Tests the paid map screen GoogleMapsOK. It covers which categories are loaded from the stored
 * selection, how an unlicensed user's selection of several categories is reset, and the point
 * sheet a marker click opens. It also covers the filter sheet's category buttons, the trial
 * countdown, the first-visit instructions and the close_activity extra. signIn() writes the user
 * and selection to the "shared" prefs and loads MainActivityOK.config before each screen is built.
 * Markers are read from MapRenderer.last(), the renderer of the map the screen made.
 */
package com.velvitor.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import com.google.android.gms.maps.MapRenderer;
import com.google.android.gms.maps.model.LatLng;
import com.velvitor.MainActivityOK;
import com.velvitor.R;
import com.velvitor.paidversion.GoogleMapsOK;
import com.velvitor.testing.Run;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.auth.CurrentUser;
import app.filter.CategoryButtonClickListener;
import app.parking.sheet.ViewHelpers;

@RunWith(RobolectricTestRunner.class)
public class GoogleMapsOKTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Run.backend();
        CurrentUser.instance = null;
        // MapRenderer.maps and ViewHelpers.activeFlag are static, so they are reset before each
        // screen is built.
        MapRenderer.maps.clear();
        ViewHelpers.activeFlag = false;
    }

    @After
    public void tearDown() {
        Run.settle(backend);
        backend.stop();
    }

    /** A signed-in user (id 1) as the sign-in leaves them in the "shared" prefs. */
    static void signIn(String selectedCategories) {
        // commit() writes synchronously, so the prefs hold these values before the user is loaded
        // from them below; selectedCategories is a JSON object keyed by category id, such as
        // {"3":true}.
        RuntimeEnvironment.getApplication().getSharedPreferences("shared", Context.MODE_PRIVATE).edit()
                .putInt("user_id", 1)
                .putBoolean("dialog_is_google_maps_instruction_accepted", true)
                .putString("g_maps_selected_category", selectedCategories).commit();
        // The home screen reads the user before it opens a map.
        MainActivityOK.config = CurrentUser.loadCurrentUser(RuntimeEnvironment.getApplication());
    }

    /** A point as the backend sends it (texts "0" when not given). */
    static JSONObject point(int category, double lat, double lng) throws Exception {
        return new JSONObject().put("category", category).put("lat", lat).put("lng", lng).put("typeOfBase", 2)
                .put("author", "Иван").put("dateOfCreation", "2024-05-01 10:00:00").put("countryCode", 1)
                .put("fuel", "0").put("payments", "0").put("effects", "0").put("restaurant", "0").put("parkingTypes", "0");
    }

    @Test
    public void theSelectedCategoryIsLoadedAndItsPointsShownAsMarkers() throws Exception {
        backend.add("points", new JSONObject().put("category", 3).put("lat", 50.1).put("lng", 8.6));
        backend.add("points", new JSONObject().put("category", 5).put("lat", 51.0).put("lng", 9.0));
        // Category 3 alone is selected, so GET points is expected and only the category-3 point
        // becomes a marker.
        signIn("{\"3\":true}");
        Robolectric.buildActivity(GoogleMapsOK.class).setup();
        Run.until(() -> backend.requests.contains("GET points"));
        MapRenderer map = MapRenderer.last();
        Run.until(() -> !map.items(MapRenderer.MARKER).isEmpty());
        assertEquals(1, map.items(MapRenderer.MARKER).size());
        assertEquals(new LatLng(50.1, 8.6), map.items(MapRenderer.MARKER).get(0).position);
    }

    @Test
    public void anUnlicensedUserKeepsAtMostOneCategory() throws Exception {
        backend.add("points", new JSONObject().put("category", 3).put("lat", 50.1).put("lng", 8.6));
        // Two categories are selected for a user without a licence: the screen resets the
        // selection to {} and loads no points.
        signIn("{\"3\":true,\"5\":true}");
        GoogleMapsOK screen = Robolectric.buildActivity(GoogleMapsOK.class).setup().get();
        Run.until(() -> true);
        assertEquals("{}", screen.prefs.getString("g_maps_selected_category", null));
        assertFalse(backend.requests.contains("GET points"));
        assertTrue(MapRenderer.last().items(MapRenderer.MARKER).isEmpty());
    }

    @Test
    public void clickingAMarkerOpensThePointSheetWithTheBackendsDetails() throws Exception {
        backend.add("points", point(3, 50.1, 8.6).put("address", "Frankfurt, A5").put("description", "Тихая стоянка"));
        signIn("{\"3\":true}");
        GoogleMapsOK screen = Robolectric.buildActivity(GoogleMapsOK.class).setup().get();
        MapRenderer map = MapRenderer.last();
        Run.until(() -> !map.items(MapRenderer.MARKER).isEmpty());
        // Clicking at the marker's own position opens the point sheet in rootLayout, with the
        // address and description the backend holds.
        map.click(new LatLng(50.1, 8.6));
        Run.until(() -> Run.texts(screen.rootLayout).contains("Frankfurt, A5"));
        assertTrue(Run.texts(screen.rootLayout).contains("Тихая стоянка"));
    }

    @Test
    public void choosingACategoryInTheSheetShowsItsPoints() throws Exception {
        backend.add("points", point(4, 48.2, 16.4));
        // Nothing is selected, so the map starts without markers; clicking category 4's button in
        // the filter sheet then loads its point.
        signIn("{}");
        GoogleMapsOK screen = Robolectric.buildActivity(GoogleMapsOK.class).setup().get();
        Run.until(() -> true);
        MapRenderer map = MapRenderer.last();
        assertTrue(map.items(MapRenderer.MARKER).isEmpty());
        View button = categoryButton(screen.findViewById(R.id.selectCategoriesSheet), (short) 4);
        button.performClick();
        Run.until(() -> !map.items(MapRenderer.MARKER).isEmpty());
        assertEquals(new LatLng(48.2, 16.4), map.items(MapRenderer.MARKER).get(0).position);
    }

    /** The filter sheet's button of a category. */
    static View categoryButton(View view, short category) {
        // Depth-first, parent before children, for the view whose click listener is a
        // CategoryButtonClickListener with that categoryId; null when the tree has none.
        View.OnClickListener l = shadowOf(view).getOnClickListener();
        if (l instanceof CategoryButtonClickListener && ((CategoryButtonClickListener) l).categoryId == category) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = categoryButton(((ViewGroup) view).getChildAt(i), category);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anEndedTrialShowsNoCountdown() throws Exception {
        signIn("{}");
        RuntimeEnvironment.getApplication().getSharedPreferences("shared", Context.MODE_PRIVATE).edit()
                .putLong("trialSubscriptionStart", System.currentTimeMillis() - 301_000).commit();
        GoogleMapsOK screen = Robolectric.buildActivity(GoogleMapsOK.class).setup().get();
        // Advances the main looper's clock by two seconds so timed work can run; lastLayerUpdate
        // must stay 0 and the screen must not finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, screen.lastLayerUpdate);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theFirstVisitShowsTheMapInstructions() throws Exception {
        signIn("{}");
        RuntimeEnvironment.getApplication().getSharedPreferences("shared", Context.MODE_PRIVATE).edit()
                .putBoolean("dialog_is_google_maps_instruction_accepted", false).commit();
        GoogleMapsOK screen = Robolectric.buildActivity(GoogleMapsOK.class).setup().get();
        Run.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Run.texts(ShadowDialog.getLatestDialog()).contains(screen.getString(2131886872)));
    }

    @Test
    public void openedFromAnotherScreenTheMenuButtonClosesTheMap() throws Exception {
        signIn("{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoogleMapsOK.class)
                .putExtra("close_activity", true);
        GoogleMapsOK screen = Robolectric.buildActivity(GoogleMapsOK.class, intent).setup().get();
        Run.until(() -> true);
        screen.findViewById(R.id.mapSheetMenuButton).performClick();
        assertTrue(screen.isFinishing());
    }
}
