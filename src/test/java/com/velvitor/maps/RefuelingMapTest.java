/*
 * Checks the refuelling map against three test stations: two of category 2 and one of category 30.
 * The screen lists cards with a count of stations for each. A card click puts that card's stations
 * on the map, and a tapped station opens a sheet with its number, address and coordinates. The
 * cards helper reaches the list through the first card's title, and counter reads one card's count
 * text.
 */
package com.velvitor.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;
import cameraupdate.CameraMove;
import com.google.android.gms.maps.MapRenderer;
import com.google.android.gms.maps.model.LatLng;
import com.velvitor.freeversion.activities.GoogleMapsRefuelingActivity;
import com.velvitor.testing.Run;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The refuelling map: one card per fuel card with its count of stations; a card shows its stations, a station its sheet. */
@RunWith(RobolectricTestRunner.class)
public class RefuelingMapTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Run.backend();
        Maps.signIn(0);
        // The first category 2 station carries the number and address that the sheet test looks
        // for; the other two stations have neither.
        backend.add("fuel_cards", new JSONObject().put("category", 2).put("lat", 48.0).put("lng", 16.0).put("type", 2)
                .put("index", 12).put("address", "Wien, Hauptstraße 1"));
        backend.add("fuel_cards", new JSONObject().put("category", 2).put("lat", 48.5).put("lng", 16.5).put("type", 2));
        backend.add("fuel_cards", new JSONObject().put("category", 30).put("lat", 47.0).put("lng", 15.0).put("type", 2));
    }

    @After
    public void tearDown() {
        Run.settle(backend);
        backend.stop();
    }

    @Test
    public void eachCardShowsHowManyStationsTakeIt() {
        GoogleMapsRefuelingActivity screen = Robolectric.buildActivity(GoogleMapsRefuelingActivity.class).setup().get();
        ViewGroup cards = cards(screen);
        // Thirteen cards are listed however many stations exist. Counts fill in after loading, so
        // the test waits until card 1 reads 2.
        assertEquals(13, cards.getChildCount());
        Run.until(() -> counter(cards, 1).equals("2"));
        assertEquals("Топливо 2", ((TextView) ((ViewGroup) cards.getChildAt(1)).getChildAt(0)).getText().toString());
        // Card 0 has no station, and card 12 counts the category 30 station. Card 1, titled with
        // 2, counts both category 2 stations.
        assertEquals("0", counter(cards, 0));
        assertEquals("1", counter(cards, 12));
    }

    @Test
    public void aCardPutsItsStationsOnTheMap() {
        GoogleMapsRefuelingActivity screen = Robolectric.buildActivity(GoogleMapsRefuelingActivity.class).setup().get();
        MapRenderer map = MapRenderer.last();
        // The camera is centred at zoom 9 on the first station. The wait below expects both
        // category 2 stations, half a degree apart, as shown markers.
        map.moveCamera(CameraMove.latLngZoom(new LatLng(48.0, 16.0), 9f), 1);
        ((ViewGroup) cards(screen).getChildAt(1)).getChildAt(0).performClick();
        Run.until(() -> Maps.shown(map, MapRenderer.MARKER).size() == 2);
        assertTrue(map.markerAt(new LatLng(48.0, 16.0), 5f) != null);
        // After the card click this view is hidden.
        assertEquals(View.GONE, screen.findViewById(2131296618).getVisibility());
    }

    @Test
    public void aStationTapOpensItsSheet() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        GoogleMapsRefuelingActivity screen = Robolectric.buildActivity(GoogleMapsRefuelingActivity.class).setup().get();
        MapRenderer map = MapRenderer.last();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // A fix 0.01 degree north of the station. The test waits for the user's marker before the
        // card click.
        fix.setLatitude(48.01);
        fix.setLongitude(16.0);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Run.until(() -> screen.userMarker != null);
        ((ViewGroup) cards(screen).getChildAt(1)).getChildAt(0).performClick();
        Run.until(() -> map.markerAt(new LatLng(48.0, 16.0), 5f) != null);
        assertTrue(map.click(new LatLng(48.0, 16.0)));
        View window = screen.getWindow().getDecorView();
        // The station's index 12 appears as "№ 12" once the sheet is filled; its address and
        // coordinates follow.
        Run.until(() -> Run.texts(window).contains("№ 12"));
        assertTrue(Run.texts(window).contains("Wien, Hauptstraße 1"));
        assertTrue(Run.texts(window).contains("48.0, 16.0"));
    }

    /** The list of cards: the scroll view's content, the last child added to the sheet. */
    private static ViewGroup cards(GoogleMapsRefuelingActivity screen) {
        // The title text's parent is its card, and the card's parent is the list.
        View counter = Run.withText(screen.getWindow().getDecorView(), "Топливо 1");
        return (ViewGroup) counter.getParent().getParent();
    }

    private static String counter(ViewGroup cards, int index) {
        // Each card's second child is its count text; index is the card's position in the list.
        return ((TextView) ((ViewGroup) cards.getChildAt(index)).getChildAt(1)).getText().toString();
    }
}
