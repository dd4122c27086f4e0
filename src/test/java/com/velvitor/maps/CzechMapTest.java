/*
 * Checks the Czech map screen as a signed-in plain user sees it. The tests cover the outline, line
 * and point layers drawn on start, the popup menu that switches a layer off and back on, the long
 * press that flips the map type, and the sheet of a tapped weight control point. setUp builds a
 * fresh screen and takes the renderer created last. row finds a row of the latest popup by its
 * text, and MytoMapTest uses it too.
 */
package com.velvitor.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import app.shapes.BanPolygon;
import com.google.android.gms.maps.MapRenderer;
import com.google.android.gms.maps.model.LatLng;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.freeversion.activities.GoogleMapsCzechActivity;
import com.velvitor.testing.Run;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Czech toll map: its layers from the app's KML files, the layers menu and the map type switch. */
@RunWith(RobolectricTestRunner.class)
public class CzechMapTest {
    private GoogleMapsCzechActivity screen;
    private MapRenderer map;

    @Before
    public void setUp() {
        Maps.signIn(0);
        screen = Robolectric.buildActivity(GoogleMapsCzechActivity.class).setup().get();
        map = MapRenderer.last();
    }

    @Test
    public void startDrawsTheLayersAndFitsTheCameraToTheOutline() {
        // The first shown polygon is the outline, with a red fill.
        BanPolygon outline = (BanPolygon) Maps.shown(map, MapRenderer.POLYGON).get(0).options;
        assertEquals(Color.RED, outline.fillColor);
        // Four polylines are shown before any layer is switched off; the menu test counts from
        // this.
        assertEquals(4, Maps.shown(map, MapRenderer.POLYLINE).size());
        // Six point layers of two points each; the five of the marker listener have their own titles.
        assertEquals(12, Maps.shown(map, MapRenderer.MARKER).size());
        int weightControl = 0;
        for (MapRenderer.Item marker : Maps.shown(map, MapRenderer.MARKER)) {
            weightControl += "Пункт весового контроля".equals(marker.title) ? 1 : 0;
        }
        // Two of the twelve markers carry the weight control title, which is one layer of two
        // points.
        assertEquals(2, weightControl);
        // The camera fit is read only after the main looper has run 150 ms of posted work. The
        // checks then require a zoom above 2 and a centre inside a latitude and longitude box.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        LatLng center = map.camera.target;
        assertTrue(map.camera.zoom > 2f);
        assertTrue(center.latitude > 47 && center.latitude < 50 && center.longitude > 16 && center.longitude < 23);
    }

    @Test
    public void theLayersMenuSwitchesALayerOffAndOnAgain() {
        View menuButton = screen.findViewById(2131296614);
        menuButton.performClick();
        // Switching the first row off empties slot 0 of categoryLayers and takes one polyline off
        // the map, so the count goes from 4 to 3.
        row("Платные участки").performClick();
        assertNull(screen.categoryLayers[0]);
        assertEquals(3, Maps.shown(map, MapRenderer.POLYLINE).size());

        menuButton.performClick();
        // In the reopened menu this row shows as off while the others stay on. A second click puts
        // the layer back, from 3 polylines to 4.
        assertTrue(!((CadenceButton) row("Платные участки")).clicked);
        assertTrue(((CadenceButton) row("Запреты для грузовиков")).clicked);
        row("Платные участки").performClick();
        assertEquals(4, Maps.shown(map, MapRenderer.POLYLINE).size());
    }

    @Test
    public void eachMenuRowShowsItsOwnLayer() {
        View menuButton = screen.findViewById(2131296614);
        menuButton.performClick();
        // The height row maps to slot 3 of categoryLayers, and the weight row stays on.
        row("Ограничения по высоте").performClick();
        assertNull(screen.categoryLayers[3]);
        menuButton.performClick();
        assertTrue(((CadenceButton) row("Ограничения по весу")).clicked);
        assertTrue(!((CadenceButton) row("Ограничения по высоте")).clicked);
    }

    @Test
    public void aLongPressSwitchesBetweenMapAndSatellite() {
        View button = screen.findViewById(2131296614);
        button.performLongClick();
        // Each long press flips the map type: 4 after the first press, back to 1 after the second.
        assertEquals(4, map.mapType);
        button.performLongClick();
        assertEquals(1, map.mapType);
    }

    @Test
    public void tappingAWeightControlPointOpensItsSheet() {
        // A known location from an earlier visit, as the screen saves it when it closes.
        screen.prefsEditor.putString("lastKnownLocation", "50.0, 14.4").commit();
        // Rebuilding the screen after the commit makes the new screen read the saved location as
        // the user's position. map must then be taken from the new renderer.
        screen = Robolectric.buildActivity(GoogleMapsCzechActivity.class).setup().get();
        map = MapRenderer.last();
        assertTrue(map.click(new LatLng(50.12, 14.42)));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = Run.texts(screen.rootLayout);
        // The point's own name, its distance from the user and its layer's title.
        assertTrue(texts.contains("Прага"));
        // Taken at the tapped spot, 0.12 degree of latitude (about 13.3 km) and 0.02 degree of
        // longitude at 50 degrees north (about 1.4 km) combine to about 13.4 km.
        assertTrue(texts.contains("~13.4 км"));
        assertTrue(texts.contains("Пункт весового контроля"));
    }

    /** The row of the open popup menu with this text. */
    static View row(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View found = Run.withText(popup.getContentView(), text);
        // Fails with the row's text as its message when the popup holds no such row.
        assertTrue(text, found != null);
        return found;
    }
}
