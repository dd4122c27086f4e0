/*
 * Checks the OpenStreetMap screen, which runs on osmdroid views instead of the Google map
 * renderer. The tests cover its tile source and minimum zoom, and the KML markers it places inside
 * folder overlays. They also cover the location panel, which depends on the fine location
 * permission. Each test builds its own screen. The permission test feeds results straight into
 * onRequestPermissionsResult with request code 1, the code the screen used to ask.
 */
package com.velvitor.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.velvitor.OpenStreetMap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The OpenStreetMap screen: the app's KML of cameras over the fixed tiles, and the location panel. */
@RunWith(RobolectricTestRunner.class)
public class OpenStreetMapTest {

    @Test
    public void startDrawsTheKmlPointsOverTheFixedTiles() {
        OpenStreetMap screen = Robolectric.buildActivity(OpenStreetMap.class).setup().get();
        assertEquals("Kol", screen.mapView.getTileProvider().getTileSource().name());
        assertEquals(3.0, screen.mapView.getMinZoomLevel(), 0.0);
        List<String> titles = new ArrayList<>();
        // Collects the marker titles of every folder overlay, in overlay order and then item
        // order. The expected list holds three titles in exactly that order.
        for (Overlay overlay : screen.mapView.getOverlays()) {
            if (overlay instanceof FolderOverlay) {
                for (Overlay item : ((FolderOverlay) overlay).getItems()) {
                    titles.add(((Marker) item).getTitle());
                }
            }
        }
        assertEquals("[Камера скорости, Весовой контроль, Камера полосы]", titles.toString());
        // packageName + "_preferences" is Android's default preferences file. The key shows that
        // osmdroid's base path was stored there.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0).contains("osmdroid.basePath"));
    }

    @Test
    public void withoutPermissionItIsAskedForAndThePanelShowsOnceGranted() {
        OpenStreetMap screen = Robolectric.buildActivity(OpenStreetMap.class).setup().get();
        // With nothing granted, the screen asks with request code 1 and shows a toast asking for
        // the permission.
        assertEquals(1, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertEquals("Для доступа вашего местоположения разрешите следующее разрешение", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.locationPanel.getVisibility());

        screen.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED});
        // A denial shows a second toast and keeps the panel hidden; only a grant shows it.
        assertEquals("Доступ к местоположению был отклонён", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.locationPanel.getVisibility());

        screen.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, screen.locationPanel.getVisibility());
    }

    @Test
    public void withPermissionThePanelShowsAndItsButtonFollowsTheLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        OpenStreetMap screen = Robolectric.buildActivity(OpenStreetMap.class).setup().get();
        assertEquals(View.VISIBLE, screen.locationPanel.getVisibility());
        // The button adds a location overlay at the end of the overlay list, with follow mode on.
        screen.locationButton.performClick();
        Overlay last = screen.mapView.getOverlays().get(screen.mapView.getOverlays().size() - 1);
        assertTrue(last instanceof MyLocationNewOverlay);
        assertTrue(((MyLocationNewOverlay) last).isFollowLocationEnabled());
    }
}
