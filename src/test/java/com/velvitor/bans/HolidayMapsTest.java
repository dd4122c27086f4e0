/*
 * Runs the Germany and Spain holiday map screens under Robolectric and inspects the MapRenderer
 * each one leaves behind. The tests count its polygons, check that every point lies inside a box
 * around the country, and read the camera's target and zoom. The German screen picks its layers
 * from a stored setting, which is written before each start.
 */
package com.velvitor.bans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.MapRenderer;
import com.google.android.gms.maps.model.LatLng;
import com.velvitor.freeversion.activities.GoogleMapsGermanyHolidays;
import com.velvitor.freeversion.activities.GoogleMapsSpainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The holiday maps of Germany and Spain: the regions of the raw KML drawn, the camera on the country. */
@RunWith(RobolectricTestRunner.class)
public class HolidayMapsTest {

    private static MapRenderer germany(int mode) {
        // commit writes at once, so the screen built on the next line reads this mode and not an
        // older one.
        RuntimeEnvironment.getApplication().getSharedPreferences("shared", 0).edit().putInt("germanyHoliday", mode).commit();
        Robolectric.buildActivity(GoogleMapsGermanyHolidays.class).setup();
        // Running the main looper's queued work lets posted drawing finish before the map is read.
        ShadowLooper.idleMainLooper();
        // The latest renderer belongs to the screen this call has just started.
        return MapRenderer.last();
    }

    private static List<LatLng> points(MapRenderer.Item polygon) {
        return ((app.shapes.BanPolygon) polygon.options).points;
    }

    @Test
    public void theGermanSettingPicksTheHolidayLayers() {
        // 1: the federal holidays, 2: the states', 3: both
        assertEquals(1, germany(1).items(MapRenderer.POLYGON).size());
        assertEquals(2, germany(2).items(MapRenderer.POLYGON).size());
        MapRenderer both = germany(3);
        assertEquals(3, both.items(MapRenderer.POLYGON).size());
        for (MapRenderer.Item polygon : both.items(MapRenderer.POLYGON)) {
            for (LatLng p : points(polygon)) {
                // The box of latitude 47 to 55.5 and longitude 5.5 to 15.5 loosely holds Germany,
                // so a stray or swapped point such as (10, 51) fails, with the point in the
                // message.
                assertTrue(p.toString(), p.latitude > 47 && p.latitude < 55.5 && p.longitude > 5.5 && p.longitude < 15.5);
            }
        }
        assertEquals(new LatLng(51, 10), both.camera.target);
        assertEquals(5.5f, both.camera.zoom, 0.001f);
    }

    @Test
    public void withoutASettingTheGermanMapShowsNoLayerButCentresOnGermany() {
        MapRenderer map = germany(0);
        // Mode 0 draws nothing at all, yet the camera still moves.
        assertTrue(map.items.isEmpty());
        assertEquals(new LatLng(51, 10), map.camera.target);
    }

    @Test
    public void theSpanishMapDrawsTheRegionsWithTheirOwnHolidays() {
        Robolectric.buildActivity(GoogleMapsSpainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        MapRenderer map = MapRenderer.last();
        List<MapRenderer.Item> regions = map.items(MapRenderer.POLYGON);
        assertEquals(3, regions.size());
        // Madrid's region holds the capital
        boolean madrid = false;
        for (MapRenderer.Item region : regions) {
            List<LatLng> ring = points(region);
            // A region counts as Madrid's by its first ring point only; |= keeps the flag true
            // once any region matches.
            madrid |= ring.get(0).equals(new LatLng(40.45, -4.26));
        }
        assertTrue(madrid);
        assertEquals(new LatLng(40, -4), map.camera.target);
        assertEquals(6.5f, map.camera.zoom, 0.001f);
    }
}
