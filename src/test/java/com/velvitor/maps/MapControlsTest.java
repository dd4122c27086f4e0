/*
 * Checks the refuelling map screen's zoom buttons and how it uses device location. The location
 * cases are a simulated fix with permission granted, and a permission request that is refused.
 * setUp starts a test backend and signs in a plain user, start builds the screen, and tearDown
 * settles and stops the backend.
 */
package com.velvitor.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import backend.Backend;
import cameraupdate.CameraMove;
import com.google.android.gms.maps.MapRenderer;
import com.google.android.gms.maps.model.LatLng;
import com.velvitor.R;
import com.velvitor.freeversion.activities.GoogleMapsRefuelingActivity;
import com.velvitor.testing.Run;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** A free map's controls: the zoom buttons, and the user's location from a device fix. */
@RunWith(RobolectricTestRunner.class)
public class MapControlsTest {
    /**
     * Fine location comes first, then coarse. The rationale test checks that the screen's request
     * starts with the fine one.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Run.backend();
        Maps.signIn(0);
    }

    @After
    public void tearDown() {
        Run.settle(backend);
        backend.stop();
    }

    private GoogleMapsRefuelingActivity start() {
        GoogleMapsRefuelingActivity screen = Robolectric.buildActivity(GoogleMapsRefuelingActivity.class).setup().get();
        Run.until(() -> true);
        return screen;
    }

    @Test
    public void plusZoomsInAndMinusZoomsOut() {
        GoogleMapsRefuelingActivity screen = start();
        MapRenderer map = MapRenderer.last();
        // Starting from zoom 10 makes each button's one-level step visible: in to 11, then out
        // twice to 9.
        map.moveCamera(CameraMove.latLngZoom(new LatLng(48.0, 16.0), 10f), 1);
        screen.findViewById(R.id.button_zoom_in).performClick();
        assertEquals(11f, map.camera.zoom, 0f);
        screen.findViewById(R.id.button_zoom_out).performClick();
        screen.findViewById(R.id.button_zoom_out).performClick();
        assertEquals(9f, map.camera.zoom, 0f);
    }

    @Test
    public void aFixShowsTheUserAndMovesTheCamera() {
        // Granted before start so that the screen can receive the fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        start();
        MapRenderer map = MapRenderer.last();
        // Markers are counted before the fix, and the wait below expects the fix to add exactly
        // two.
        int before = map.items(MapRenderer.MARKER).size();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(49.5);
        fix.setLongitude(17.25);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        Run.until(() -> map.items(MapRenderer.MARKER).size() == before + 2);
        // The camera moves onto the fix at zoom 15.
        assertEquals(new LatLng(49.5, 17.25), map.camera.target);
        assertEquals(15f, map.camera.zoom, 0f);
        assertTrue(map.markerAt(new LatLng(49.5, 17.25), 1f) != null);
    }

    @Test
    public void aRefusedPermissionShowsTheRationale() {
        GoogleMapsRefuelingActivity screen = start();
        // No permission was granted, so start left a request behind. Its code and permission list
        // are fed back with both permissions denied, as a refusal would return them.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(LOCATION[0], asked.requestedPermissions[0]);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Run.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog that follows the refusal carries the location access title.
        assertTrue(Run.texts(dialog).contains("Доступ к местоположению"));
    }
}
