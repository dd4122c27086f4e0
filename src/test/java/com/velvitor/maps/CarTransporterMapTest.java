/*
 * Checks the car transporter map screen against a test backend holding one point of category 300
 * at POINT. The tests cover the default category selection saved on first start, and which
 * category groups a plain user and a moderator see. They also cover the sheet's category buttons
 * taking the point's marker off the map and back, and the cards and moderation checklists of a
 * tapped point. Every test opens the screen through start, which signs in with a role and returns
 * once the first marker is shown. tearDown settles the backend before stopping it.
 */
package com.velvitor.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import backend.Backend;
import cameraupdate.CameraMove;
import com.google.android.gms.maps.MapRenderer;
import com.google.android.gms.maps.model.LatLng;
import com.velvitor.freeversion.activities.GoogleMapsCarTransporter;
import com.velvitor.testing.Run;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The car transporter map: its category layers from the backend, the categories sheet, a point's sheet. */
@RunWith(RobolectricTestRunner.class)
public class CarTransporterMapTest {
    /**
     * Where the single backend point lies. start centres the camera here, and the tests look for
     * its marker within 5f of it.
     */
    private static final LatLng POINT = new LatLng(50.0, 14.0);
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Run.backend();
        // The one record the screen loads. Category 300 is the first key of the saved default
        // selection and the first button of the sheet's first group, so its marker shows on first
        // start.
        backend.add("car_transporter", new JSONObject().put("category", 300).put("lat", 50.0).put("lng", 14.0).put("type", 2)
                .put("author", "Driver").put("description", "Погрузка у склада").put("dateOfCreation", "2026-12-01")
                .put("dateOfUpdate", "2026-12-01").put("countryCode", 1).put("fuel", "0").put("payments", "0")
                .put("address", "Praha").put("effects", "0").put("restaurant", "0").put("parkingTypes", "0")
                .put("pendingDescription", ""));
    }

    @After
    public void tearDown() {
        Run.settle(backend);
        backend.stop();
    }

    /**
     * Role 0 is a plain user and role 1 a moderator in these tests. The camera is centred at zoom
     * 10 on POINT, and the method waits for a shown marker, so every caller starts with the
     * backend point already on the map.
     */
    private GoogleMapsCarTransporter start(int role) {
        Maps.signIn(role);
        GoogleMapsCarTransporter screen = Robolectric.buildActivity(GoogleMapsCarTransporter.class).setup().get();
        MapRenderer map = MapRenderer.last();
        map.moveCamera(CameraMove.latLngZoom(POINT, 10f), 1);
        Run.until(() -> !Maps.shown(map, MapRenderer.MARKER).isEmpty());
        return screen;
    }

    @Test
    public void firstStartSavesTheDefaultSelectionAndShowsItsPoints() throws Exception {
        GoogleMapsCarTransporter screen = start(0);

        // The selection is read back as a JSON object from the shared preferences. The default
        // "{}" makes an unsaved selection fail with no keys rather than throw.
        JSONObject saved = new JSONObject(RuntimeEnvironment.getApplication()
                .getSharedPreferences("shared", Context.MODE_PRIVATE)
                .getString("g_maps_car_transporter_selected_category", "{}"));
        // JSONObject keeps no fixed key order, so the keys go through a sorted set before being
        // compared as one string.
        TreeSet<String> keys = new TreeSet<>();
        for (Iterator<String> it = saved.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        assertEquals("[300, 301, 302, 303, 304, 309, 310, 311]", keys.toString());
        MapRenderer.Item marker = MapRenderer.last().markerAt(POINT, 5f);
        assertTrue(marker != null);
        // Nothing has been tapped yet, so the point sheet stays hidden.
        assertEquals(View.GONE, screen.sheetView.getVisibility());
        List<String> texts = Run.texts(screen.getWindow().getDecorView());
        assertTrue(texts.contains("Погрузка и выгрузка"));
        assertTrue(texts.contains("Сервисы для автовозов"));
        // Role 0 gets no premium group; the next test shows that role 1 does.
        assertFalse(texts.contains("Премиум-точки"));
    }

    @Test
    public void aModeratorAlsoGetsThePremiumGroup() {
        GoogleMapsCarTransporter screen = start(1);
        assertTrue(Run.texts(screen.getWindow().getDecorView()).contains("Премиум-точки"));
    }

    @Test
    public void switchingACategoryOffInTheSheetTakesItsPointsOffTheMap() {
        GoogleMapsCarTransporter screen = start(0);
        MapRenderer map = MapRenderer.last();
        // The first category button of the sheet is the first of its first group: 300.
        View button = buttons(screen.getWindow().getDecorView(), new ArrayList<>()).get(0);
        // The first click switches category 300 off and its marker goes. The second click switches
        // it back on, and the test waits until the marker is shown again.
        button.performClick();
        Run.until(() -> true);
        assertTrue(map.markerAt(POINT, 5f) == null);
        button.performClick();
        Run.until(() -> map.markerAt(POINT, 5f) != null);
    }

    @Test
    public void aPointShowsItsChecklistsAndHoursToAModerator() throws Exception {
        // Fills the stored record before the screen starts, so the sheet finds the company, the
        // checklist counts and the opening hours. The hours are seconds of the day: 28800 / 3600 =
        // 8 and 61200 / 3600 = 17, which appear below as 08:00-17:00.
        backend.table("car_transporter").get(0).put("index", 7).put("parking", 300).put("company", "Autologistik s.r.o.").put("user", "Driver")
                .put("tickets", 1).put("cmr", 2).put("opening_hours", "[{\"startTime\": 28800, \"endTime\": 61200}]");
        // Granted before start so that the screen can take the simulated fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        GoogleMapsCarTransporter screen = start(1);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(50.01);
        fix.setLongitude(14.0);
        // The fix lies 0.01 degree of latitude north of POINT. The test waits for the user's
        // marker before tapping the point.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Run.until(() -> screen.userMarker != null);
        MapRenderer map = MapRenderer.last();
        Run.until(() -> map.markerAt(POINT, 5f) != null);
        assertTrue(map.click(POINT));
        View window = screen.getWindow().getDecorView();
        Run.until(() -> Run.texts(window).contains("Autologistik s.r.o."));
        // The comment card shows the point's description.
        assertTrue(Run.texts(window).contains("Погрузка у склада"));
        // The location card's map button opens its menu; a moderator's "Модерация" opens the point's checklists.
        ViewGroup card = (ViewGroup) Run.withText(window, "50.0, 14.0").getParent();
        // The card's last child is its map button, which opens the popup menu read next.
        card.getChildAt(card.getChildCount() - 1).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Run.withText(menu, "Модерация").performClick();
        Run.until(() -> Run.texts(window).contains("Тикеты:"));
        List<String> texts = Run.texts(window);
        assertTrue(texts.contains("CMR:"));
        // The single hours entry is listed under Monday as 08:00-17:00.
        assertTrue(texts.contains("Понедельник\n08:00-17:00"));
    }

    /**
     * Walks the view tree depth first, a parent before its children, and appends every view tagged
     * categoryButton to out, then returns out. This order makes index 0 the first button of the
     * first group.
     */
    private static List<View> buttons(View view, List<View> out) {
        if ("categoryButton".equals(view.getTag())) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                buttons(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
