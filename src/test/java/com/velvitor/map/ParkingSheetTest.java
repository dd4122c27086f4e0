package com.velvitor.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;
import com.google.android.gms.maps.MapRenderer;
import com.google.android.gms.maps.model.LatLng;
import com.velvitor.paidversion.GoogleMapsOK;
import com.velvitor.testing.Run;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.auth.CurrentUser;
import app.parking.sheet.ViewHelpers;

/** The point sheet of the main map (ParkingSheetHelper.buildParkingSheet), opened by a marker click. */
@RunWith(RobolectricTestRunner.class)
public class ParkingSheetTest {
    private Backend backend;
    private GoogleMapsOK screen;

    @Before
    public void setUp() throws Exception {
        backend = Run.backend();
        CurrentUser.instance = null;
        MapRenderer.maps.clear();
        ViewHelpers.activeFlag = false;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens the map with one point of category 3 and clicks its marker; returns the point. */
    private JSONObject openSheet() throws Exception {
        JSONObject point = backend.add("points", GoogleMapsOKTest.point(3, 50.1, 8.6).put("address", "Frankfurt, A5"));
        GoogleMapsOKTest.signIn(false, "{\"3\":true}");
        screen = Robolectric.buildActivity(GoogleMapsOK.class).setup().get();
        MapRenderer map = MapRenderer.last();
        Run.until(() -> !map.items(MapRenderer.MARKER).isEmpty());
        map.click(new LatLng(50.1, 8.6));
        Run.until(() -> Run.texts(screen.rootLayout).contains("Frankfurt, A5"));
        return point;
    }

    private static void find(View view, String text, List<TextView> out) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, out);
            }
        }
    }

    @Test
    public void theSheetListsThePointsReviews() throws Exception {
        backend.reviews.computeIfAbsent("1", k -> new ArrayList<>()).add(new JSONObject().put("name", "Пётр")
                .put("rating", 5).put("description", "Чисто и спокойно").put("dataOfCreation", "2024-06-01 08:00:00"));
        openSheet();
        Run.until(() -> Run.texts(screen.rootLayout).contains("Чисто и спокойно"));
        assertTrue(backend.requests.contains("GET reviews"));
    }

    @Test
    public void longPressingFreeMarksThePointFreeOnTheBackend() throws Exception {
        JSONObject point = openSheet();
        List<TextView> free = new ArrayList<>();
        find(screen.rootLayout, "Free", free);
        free.get(0).performLongClick();
        Run.until(() -> point.has("typeOfBase"));
        assertEquals("2", point.getString("typeOfBase"));
    }
}
