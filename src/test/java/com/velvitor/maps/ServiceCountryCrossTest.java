package com.velvitor.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.WindowManager;

import com.velvitor.Application;
import com.velvitor.service.ServiceCountryCross;
import com.velvitor.testing.Run;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The border-crossing service: an overlay window with the country of its coordinate, run in the
 * foreground. Its onCreate ends in `throw null` in the first commit, so what runs before that is
 * checked.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceCountryCrossTest {

    @Test
    public void createShowsTheOverlayAndRunsInTheForeground() {
        ServiceController<ServiceCountryCross> controller = Robolectric.buildService(ServiceCountryCross.class);
        ServiceCountryCross service = controller.get();
        int before = ((Application) service.getApplicationContext()).serviceLocator.notificationCounter;
        try {
            controller.create();
            fail("onCreate returned");
        } catch (NullPointerException expected) {
            // the first commit's `throw null` at the end of onCreate
        }
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(windows.getViews().contains(service.overlayLayout));
        assertEquals("[Вы сейчас находитесь в: ]", Run.texts(service.overlayLayout).toString());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) service.overlayLayout.getLayoutParams()).type);
        assertEquals(before + 1, shadowOf(service).getLastForegroundNotificationId());
        assertTrue(service.serviceRegistry.services.contains(service));
    }
}
