/*
 * Drives the traffic ban map screen against a local test backend. setUp stores two bans whose
 * areas are country outlines, and start hands the trip's bans over the way the ban list does. Each
 * test waits for the load, counts the shapes left on the last MapRenderer, taps one and reads the
 * texts of the sheet it opens. Shapes marked removed never count. The static today flag and
 * controller let the static start helper send the day extra and let one test recreate the screen.
 */
package com.velvitor.bans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.auth.Country;
import app.route.ui.TrafficBan;
import app.state.FragmentState;
import app.ui4.RouteMapFragment;
import backend.Backend;
import com.google.android.gms.maps.MapRenderer;
import com.google.android.gms.maps.model.LatLng;
import com.velvitor.R;
import com.velvitor.freeversion.activities.TrafficBanGoogleMaps;
import com.velvitor.testing.Run;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The map of a trip's traffic bans: the bans load by id, their areas are drawn, a tap opens the ban's sheet. */
@RunWith(RobolectricTestRunner.class)
public class TrafficBanGoogleMapsTest {
    private Backend backend;
    /**
     * Reset to false before each test; only the current-day test sets it, and start sends it as
     * isCurrentDay.
     */
    private static boolean today;
    private static ActivityController<TrafficBanGoogleMaps> controller;

    @Before
    public void setUp() throws Exception {
        backend = Run.backend();
        today = false;
        // 22:00 to 23:59 (seconds of the day), each ban's area a country outline (map type 0)
        backend.bans.add(ban(7, Country.GERMANY, "de", "Запрет для грузовиков свыше 7,5 т"));
        backend.bans.add(ban(8, Country.AUSTRIA, "at", "Ночной запрет"));
    }

    @After
    public void tearDown() {
        Run.settle(backend);
        backend.stop();
    }

    private static JSONObject ban(int index, Country country, String iso, String description) throws Exception {
        // 79200 and 86340 are 22:00 and 23:59 in seconds of the day (22 × 3600 and 23 × 3600 + 59
        // × 60). The map field is itself a JSON string whose type is 0 and whose content is the
        // country's ISO code.
        return new JSONObject().put("index", index).put("country", country.code).put("startTime", 79200)
                .put("endTime", 86340).put("description", description)
                .put("map", new JSONObject().put("type", 0).put("content", iso).toString());
    }

    /** Starts the screen as the ban list does: the trip's bans in the shared list, the day in the extras. */
    private static TrafficBanGoogleMaps start(int banIndex, TrafficBan... trip) {
        ArrayList<TrafficBan> bans = new ArrayList<>();
        for (TrafficBan ban : trip) {
            // Each handed-over ban is flagged active before the list is shared.
            ban.active = true;
            bans.add(ban);
        }
        // The screen takes its bans from this static list and not from the intent, so the list
        // must be set before the build.
        RouteMapFragment.sharedItems = bans;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrafficBanGoogleMaps.class)
                .putExtra("currentDate", LocalDateTime.of(2026, 12, 20, 10, 0)).putExtra("isLocal", false)
                .putExtra("isCurrentDay", today).putExtra("gmt", 0).putExtra("banIndex", banIndex);
        // The controller is kept so that the rotation test can recreate this screen.
        controller = Robolectric.buildActivity(TrafficBanGoogleMaps.class, intent).setup();
        return controller.get();
    }

    private static TrafficBan tripBan(int id, Country country, boolean local) {
        // A trip ban carries only its id, its country, the same 22:00 to 23:59 window and its
        // local flag; every other field is empty or null.
        return new TrafficBan(id, country, 79200, 86340, "", null, false, local, null, null);
    }

    private static List<MapRenderer.Item> shapes(MapRenderer map) {
        List<MapRenderer.Item> out = new ArrayList<>();
        // Removed polygons stay in the renderer's list, so they are filtered out here.
        for (MapRenderer.Item item : map.items(MapRenderer.POLYGON)) {
            if (!item.removed) {
                out.add(item);
            }
        }
        return out;
    }

    @Test
    public void theTripsBanIsDrawnAndATapOnItsAreaOpensItsSheet() {
        TrafficBanGoogleMaps activity = start(-1, tripBan(7, Country.GERMANY, false));
        // A set timer marks that the bans were loaded; the test with nothing to load shows it
        // stays null.
        Run.until(() -> activity.timer != null);
        assertTrue(backend.requests.contains("GET trafficban/bans"));
        MapRenderer map = MapRenderer.last();
        List<MapRenderer.Item> drawn = shapes(map);
        assertEquals(1, drawn.size());

        map.clickShape(drawn.get(0));
        // Waiting on a condition that is always true gives queued work one pass, which lets the
        // tap's sheet be built.
        Run.until(() -> true);
        List<String> texts = Run.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Германия"));
        // The window of 79200 to 86340 is shown as 22:00-23:59.
        assertTrue(texts.toString(), texts.contains("22:00-23:59"));
        assertTrue(texts.toString(), texts.contains("Запрет для грузовиков свыше 7,5 т"));
        // the camera fits the ban's area
        LatLng at = map.camera.target;
        // After the tap the camera sits inside a box around Germany, the only area drawn.
        assertTrue(at.toString(), at.latitude > 47 && at.latitude < 55 && at.longitude > 5 && at.longitude < 15);
    }

    @Test
    public void aTurnOfTheScreenAfterTheListWasHandedOverKeepsTheMapOpen() {
        TrafficBanGoogleMaps activity = start(-1, tripBan(7, Country.GERMANY, false));
        Run.until(() -> activity.timer != null);
        // the shared list was taken and cleared at the first start; the turn builds the screen anew
        TrafficBanGoogleMaps turned = controller.recreate().get();
        Run.until(() -> true);
        assertTrue(turned != activity && !turned.isFinishing());
        // The sheet's close icon shows that the layout was really built, and not only that the
        // activity is alive.
        assertTrue(turned.findViewById(R.id.close_sheet_icon) != null);
    }

    @Test
    public void onlyTheChosenBanOfTheRightDirectionIsLoaded() {
        // banIndex 8 keeps Austria's ban only; a local ban is dropped on a transit map
        TrafficBanGoogleMaps activity = start(8, tripBan(7, Country.GERMANY, false),
                tripBan(8, Country.AUSTRIA, false), tripBan(9, Country.AUSTRIA, true));
        Run.until(() -> activity.timer != null);
        MapRenderer map = MapRenderer.last();
        List<MapRenderer.Item> drawn = shapes(map);
        // Of the three bans handed over, one shape remains, and the sheet checked below proves it
        // is Austria's.
        assertEquals(1, drawn.size());
        map.clickShape(drawn.get(0));
        Run.until(() -> true);
        List<String> texts = Run.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Австрия"));
        assertFalse(texts.toString(), texts.contains("Германия"));
    }

    @Test
    public void noBanLeftMeansNoLoadAndNoSheet() {
        TrafficBanGoogleMaps activity = start(-1, tripBan(9, Country.AUSTRIA, true));
        // With nothing to load there is no event to wait for, so the test waits half a second of
        // real time and then checks that nothing happened.
        long end = System.currentTimeMillis() + 500;
        Run.until(() -> System.currentTimeMillis() > end);
        assertFalse(backend.requests.contains("GET trafficban/bans"));
        assertEquals(null, activity.timer);
        assertTrue(shapes(MapRenderer.last()).isEmpty());
    }

    @Test
    public void onTheCurrentDayABanThatAlreadyStartedIsLeftOut() {
        // 10:00 now: Austria's ban from 02:00 has started, Germany's from 22:00 is still to come
        TrafficBan austria = new TrafficBan(8, Country.AUSTRIA, 7200, 86340, "", null, false, false, null, null);
        FragmentState.instance = null;
        // start reads this flag and sends it as isCurrentDay; setUp turns it off again for the
        // other tests.
        today = true;
        TrafficBanGoogleMaps activity = start(-1, austria, tripBan(7, Country.GERMANY, false));
        Run.until(() -> activity.timer != null);
        MapRenderer map = MapRenderer.last();
        List<MapRenderer.Item> drawn = shapes(map);
        assertEquals(1, drawn.size());
        map.clickShape(drawn.get(0));
        Run.until(() -> true);
        assertTrue(Run.texts(activity.getWindow().getDecorView()).contains("Германия"));
    }

    @Test
    public void aBanOnARoadIsDrawnAsItsLineWithAMarkerThatOpensItsSheet() throws Exception {
        // map type 2: the road's polylines and polygons as points; the marker sits at their centre
        JSONObject road = new JSONObject().put("content", new org.json.JSONArray()
                .put(new org.json.JSONArray().put(new JSONObject().put("content", new org.json.JSONArray()
                        .put(new JSONObject().put("lat", 48.0).put("lon", 11.0))
                        .put(new JSONObject().put("lat", 48.2).put("lon", 11.4)))))
                .put(new org.json.JSONArray()));
        // The road ban's map is type 2. Its content is one road whose first list holds a polyline
        // of two points and whose second list, for polygons, is empty, and it is nested as a JSON
        // string twice over.
        backend.bans.add(new JSONObject().put("index", 10).put("country", Country.GERMANY.code).put("startTime", 79200)
                .put("endTime", 86340).put("description", "Запрет на участке A8")
                .put("map", new JSONObject().put("type", 2).put("content", new org.json.JSONArray().put(road).toString()).toString()));
        TrafficBanGoogleMaps activity = start(-1, tripBan(10, Country.GERMANY, false));
        Run.until(() -> activity.timer != null);
        MapRenderer map = MapRenderer.last();
        int lines = 0;
        for (MapRenderer.Item line : map.items(MapRenderer.POLYLINE)) {
            // Only lines still on the map count, and the single polyline should give exactly one.
            lines += line.removed ? 0 : 1;
        }
        assertEquals(1, lines);
        MapRenderer.Item marker = map.items(MapRenderer.MARKER).get(0);
        // The marker sits at the midpoint of the two points, (48.0 + 48.2) / 2 = 48.1 and (11.0 +
        // 11.4) / 2 = 11.2; positions are compared as strings.
        assertEquals(new LatLng(48.1, 11.2).toString(), marker.position.toString());

        // A tap at the marker's position, not on a shape, opens the road ban's sheet.
        map.click(marker.position);
        Run.until(() -> true);
        List<String> texts = Run.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Запрет на участке A8"));
    }

    @Test
    public void aBanOfSomeRegionsDrawsTheirOutlines() throws Exception {
        // map type 1: the regions by index (0 Baden-Württemberg, 1 Bayern)
        backend.bans.add(new JSONObject().put("index", 11).put("country", Country.GERMANY.code).put("startTime", 79200)
                .put("endTime", 86340).put("description", "Праздник в Баварии и Баден-Вюртемберге")
                .put("map", new JSONObject().put("type", 1).put("content", "[0,1]").toString()));
        TrafficBanGoogleMaps activity = start(-1, tripBan(11, Country.GERMANY, false));
        Run.until(() -> activity.timer != null);
        MapRenderer map = MapRenderer.last();
        List<MapRenderer.Item> drawn = shapes(map);
        // Type 1 content [0,1] names two region indexes, so two outlines are drawn.
        assertEquals(2, drawn.size());
        // both lie in the south of Germany
        for (MapRenderer.Item region : drawn) {
            for (Object p : ((app.shapes.BanPolygon) region.options).points) {
                LatLng at = (LatLng) p;
                // Every outline point must fall within latitude 47 to 50.7 and longitude 7.4 to
                // 14.
                assertTrue(at.toString(), at.latitude > 47 && at.latitude < 50.7 && at.longitude > 7.4 && at.longitude < 14);
            }
        }
        // Tapping the second outline opens the same ban's sheet, so either region of a ban leads
        // to it.
        map.clickShape(drawn.get(1));
        Run.until(() -> true);
        assertTrue(Run.texts(activity.getWindow().getDecorView()).contains("Праздник в Баварии и Баден-Вюртемберге"));
    }
}
