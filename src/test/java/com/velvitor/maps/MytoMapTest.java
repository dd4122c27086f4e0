/*
 * Checks the Mýto map screen as a signed-in plain user sees it. The tests cover the outline, toll
 * point markers and road polylines drawn on start, the layers menu switching the markers off and
 * back on, the sheet of a tapped toll point, and the long press that flips the map type. The menu
 * rows are found through CzechMapTest.row, which reads the latest popup window.
 */
package com.velvitor.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import app.shapes.BanPolygon;
import com.google.android.gms.maps.MapRenderer;
import com.google.android.gms.maps.model.LatLng;
import com.velvitor.R;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.freeversion.activities.GoogleMapsMytoActivity;
import com.velvitor.testing.Run;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Czech toll (Mýto) map: outline, toll points and roads, the layers menu and the map type switch. */
@RunWith(RobolectricTestRunner.class)
public class MytoMapTest {
    private GoogleMapsMytoActivity screen;
    private MapRenderer map;

    @Before
    public void setUp() {
        Maps.signIn(0);
        screen = Robolectric.buildActivity(GoogleMapsMytoActivity.class).setup().get();
        map = MapRenderer.last();
    }

    @Test
    public void startDrawsTheOutlineTollPointsAndRoads() {
        BanPolygon outline = (BanPolygon) Maps.shown(map, MapRenderer.POLYGON).get(0).options;
        assertEquals(Color.RED, outline.fillColor);
        // On start the screen shows two markers and two polylines.
        assertEquals(2, Maps.shown(map, MapRenderer.MARKER).size());
        assertEquals(2, Maps.shown(map, MapRenderer.POLYLINE).size());
        // The camera fit is read after 150 ms of posted main looper work. It must land inside a
        // box of latitude and longitude.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertTrue(map.camera.target.latitude > 48.5 && map.camera.target.latitude < 51.1);
        assertTrue(map.camera.target.longitude > 12 && map.camera.target.longitude < 19);
    }

    @Test
    public void theLayersMenuSwitchesTheTollPointsOffAndOnAgain() {
        View menuButton = screen.findViewById(R.id.toggle_markers);
        menuButton.performClick();
        // This row removes the markers: slot 0 of dialogs empties and no marker stays shown.
        CzechMapTest.row("Платные дороги").performClick();
        assertNull(screen.dialogs[0]);
        assertEquals(0, Maps.shown(map, MapRenderer.MARKER).size());

        menuButton.performClick();
        // In the reopened menu this row shows as off while the other stays on. Clicking it again
        // brings both markers back.
        assertTrue(!((CadenceButton) CzechMapTest.row("Платные дороги")).clicked);
        assertTrue(((CadenceButton) CzechMapTest.row("Пункты оплаты")).clicked);
        CzechMapTest.row("Платные дороги").performClick();
        assertEquals(2, Maps.shown(map, MapRenderer.MARKER).size());
    }

    @Test
    public void tappingATollPointOpensItsSheet() {
        // Saving the location and then rebuilding the screen makes the new screen take 49.9, 15.1
        // as the user's position.
        screen.prefsEditor.putString("lastKnownLocation", "49.9, 15.1").commit();
        screen = Robolectric.buildActivity(GoogleMapsMytoActivity.class).setup().get();
        map = MapRenderer.last();
        assertTrue(map.click(new LatLng(49.9, 15.0)));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = Run.texts(screen.rootLayout);
        // From the saved position to the tap is 0.1 degree of longitude at 49.9 degrees north:
        // 111.2 km × cos 49.9° × 0.1 ≈ 7.2 km.
        assertTrue(texts.contains("~7.2 км"));
        assertTrue(texts.contains("Платный участок D1"));
    }

    @Test
    public void aLongPressSwitchesBetweenMapAndSatellite() {
        View button = screen.findViewById(R.id.toggle_markers);
        button.performLongClick();
        // The same toggle as on the Czech map: 4, then back to 1.
        assertEquals(4, map.mapType);
        button.performLongClick();
        assertEquals(1, map.mapType);
    }
}
