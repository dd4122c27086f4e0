package com.velvitor.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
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

/** The car transporter map: its category layers from the backend and the categories sheet. */
@RunWith(RobolectricTestRunner.class)
public class CarTransporterMapTest {
    private static final LatLng POINT = new LatLng(50.0, 14.0);
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Run.backend();
        backend.add("car_transporter", new JSONObject().put("category", 300).put("lat", 50.0).put("lng", 14.0).put("type", 2)
                .put("author", "Driver").put("description", "Погрузка у склада").put("dateOfCreation", "2026-12-01")
                .put("dateOfUpdate", "2026-12-01").put("countryCode", 1).put("fuel", "0").put("payments", "0")
                .put("address", "Praha").put("effects", "0").put("restaurant", "0").put("parkingTypes", "0")
                .put("pendingDescription", ""));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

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

        JSONObject saved = new JSONObject(RuntimeEnvironment.getApplication()
                .getSharedPreferences("shared", Context.MODE_PRIVATE)
                .getString("g_maps_car_transporter_selected_category", "{}"));
        TreeSet<String> keys = new TreeSet<>();
        for (Iterator<String> it = saved.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        assertEquals("[300, 301, 302, 303, 304, 309, 310, 311]", keys.toString());
        MapRenderer.Item marker = MapRenderer.last().markerAt(POINT, 5f);
        assertTrue(marker != null);
        assertEquals(View.GONE, screen.sheetView.getVisibility());
        List<String> texts = Run.texts(screen.getWindow().getDecorView());
        assertTrue(texts.contains("Погрузка и выгрузка"));
        assertTrue(texts.contains("Сервисы для автовозов"));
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
        button.performClick();
        Run.until(() -> true);
        assertTrue(map.markerAt(POINT, 5f) == null);
        button.performClick();
        Run.until(() -> map.markerAt(POINT, 5f) != null);
    }

    @Test
    public void tappingAPointOpensItsSheet() {
        GoogleMapsCarTransporter screen = start(0);
        assertTrue(MapRenderer.last().click(POINT));
        View window = screen.getWindow().getDecorView();
        Run.until(() -> Run.texts(window).contains("Погрузка у склада"));
        List<String> texts = Run.texts(window);
        assertTrue(texts.contains("Praha"));
        assertTrue(texts.contains("Driver"));
    }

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
