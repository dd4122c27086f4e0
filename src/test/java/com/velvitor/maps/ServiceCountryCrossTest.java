/*
 * Robolectric tests for ServiceCountryCross. The class-wide Geocoder shadow answers "DE" for any
 * longitude up to 14.5 and an empty list east of it. Each test gives LocationManager a GPS fix
 * before the service is created. It then checks the overlay view the service adds to the window
 * manager: its text, its overlay window type, the foreground notification id taken from the
 * application's notification counter, and its entry in the service registry. Destroying the
 * service must remove both the overlay and the registry entry.
 */
package com.velvitor.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.WindowManager;

import com.velvitor.Application;
import com.velvitor.service.ServiceCountryCross;
import com.velvitor.testing.Run;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The border-crossing service: an overlay window with the country of the device's location, run in the foreground. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServiceCountryCrossTest.GermanGeocoder.class)
public class ServiceCountryCrossTest {

    /** A geocoder that knows one country: Germany, west of the Oder. */
    @Implements(Geocoder.class)
    public static class GermanGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Only a longitude strictly above 14.5 gets no address. The first test's 13.40 gets
            // "DE", and exactly 14.5 would too. The empty result is an empty list, never null.
            if (longitude > 14.5) {
                return Collections.emptyList();
            }
            Address address = new Address(Locale.GERMANY);
            address.setCountryCode("DE");
            return Collections.singletonList(address);
        }
    }

    /**
     * Hands a GPS-provider fix to the shadow LocationManager, so later location reads get these
     * coordinates.
     */
    private static void fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    @Test
    public void itShowsTheCountryInTheForegroundAndStopsCleanly() {
        ServiceController<ServiceCountryCross> controller = Robolectric.buildService(ServiceCountryCross.class);
        ServiceCountryCross service = controller.get();
        fix(52.52, 13.40);
        // The counter is read before create() because the foreground notification is expected to
        // take the next value. For example, a counter of 4 means notification id 5 in the
        // assertion below.
        int before = ((Application) service.getApplicationContext()).serviceLocator.notificationCounter;
        // Runs onCreate, then onStartCommand with flags 0 and start id 1.
        controller.create().startCommand(0, 1);
        // The window manager's shadow records the views added to it, which lets the test check for
        // the overlay.
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(windows.getViews().contains(service.overlayLayout));
        // Run.texts gathers the non-empty texts of visible views. With one text, the list prints
        // as a single bracketed entry that ends in the code the Geocoder shadow returned for the
        // fix.
        assertEquals("[Вы сейчас находитесь в: DE]", Run.texts(service.overlayLayout).toString());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) service.overlayLayout.getLayoutParams()).type);
        assertEquals(before + 1, shadowOf(service).getLastForegroundNotificationId());
        assertTrue(service.serviceRegistry.services.contains(service));

        // Runs onDestroy, after which both the overlay and the registry entry must be gone.
        controller.destroy();
        assertFalse(windows.getViews().contains(service.overlayLayout));
        assertFalse(service.serviceRegistry.services.contains(service));
    }

    @Test
    public void withoutAFixTheCodeIsEmpty() {
        // No fix is simulated and only create() runs, without startCommand. The label still shows,
        // with nothing after it.
        assertEquals("[Вы сейчас находитесь в: ]",
                Run.texts(Robolectric.buildService(ServiceCountryCross.class).create().get().overlayLayout).toString());
    }
}
