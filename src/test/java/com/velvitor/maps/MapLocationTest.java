package com.velvitor.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import backend.Backend;
import com.google.android.gms.maps.MapRenderer;
import com.google.android.gms.maps.model.LatLng;
import com.velvitor.freeversion.activities.GoogleMapsRefuelingActivity;
import com.velvitor.testing.Run;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A free map's location: a fix from the device shows the user's marker and brings the camera to it. */
@RunWith(RobolectricTestRunner.class)
public class MapLocationTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Run.backend();
        Maps.signIn(0);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aFixShowsTheUserAndMovesTheCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(GoogleMapsRefuelingActivity.class).setup();
        MapRenderer map = MapRenderer.last();
        Run.until(() -> true);
        int before = map.items(MapRenderer.MARKER).size();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(49.5);
        fix.setLongitude(17.25);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        Run.until(() -> map.items(MapRenderer.MARKER).size() == before + 2);
        assertEquals(new LatLng(49.5, 17.25), map.camera.target);
        assertEquals(15f, map.camera.zoom, 0f);
        assertTrue(map.markerAt(new LatLng(49.5, 17.25), 1f) != null);
    }
}
