/*
 * Checks that the free map screen, opened with a category in its intent, shows markers only for
 * that category. Of two backend points, in categories 4 and 5, only the first becomes a marker,
 * read from the last MapRenderer created.
 */
package com.velvitor.map;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import backend.Backend;
import com.google.android.gms.maps.MapRenderer;
import com.google.android.gms.maps.model.LatLng;
import com.velvitor.freeversion.activities.GoogleMapsFreeVersion;
import com.velvitor.testing.Run;

import org.json.JSONObject;
import app.auth.CurrentUser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoogleMapsFreeVersionTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Run.backend();
        // MapRenderer.maps is static, so maps left by earlier tests are cleared and last() returns
        // this test's map.
        MapRenderer.maps.clear();
        CurrentUser.instance = null;
    }

    @After
    public void tearDown() {
        Run.settle(backend);
        backend.stop();
    }

    @Test
    public void theCategoryItWasOpenedForIsShownAsMarkers() throws Exception {
        backend.add("points", new JSONObject().put("category", 4).put("lat", 48.2).put("lng", 16.4));
        backend.add("points", new JSONObject().put("category", 5).put("lat", 51.0).put("lng", 9.0));
        // No categories are selected in the prefs; the category comes from the intent's short
        // extra.
        GoogleMapsOKTest.signIn("{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoogleMapsFreeVersion.class)
                .putExtra("category", (short) 4);
        Robolectric.buildActivity(GoogleMapsFreeVersion.class, intent).setup();
        MapRenderer map = MapRenderer.last();
        Run.until(() -> !map.items(MapRenderer.MARKER).isEmpty());
        // After the first marker appears, one more pass runs before counting, so a category-5
        // marker would have had the chance to appear.
        Run.until(() -> true);
        assertEquals(1, map.items(MapRenderer.MARKER).size());
        assertEquals(new LatLng(48.2, 16.4), map.items(MapRenderer.MARKER).get(0).position);
    }
}
