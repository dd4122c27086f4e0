/*
 * Checks that MainActivityOK adds itself to the static FCMService.messageListeners list when set
 * up and removes itself by the time it is destroyed. setUp starts the backend and clears the
 * static sign-in, token and listener state. tearDown waits for outstanding calls before stopping
 * the backend.
 */
package com.velvitor.push;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.auth.AuthTokens;
import app.auth.CurrentUser;
import backend.Backend;
import com.velvitor.MainActivityOK;
import com.velvitor.api.FCMService;
import com.velvitor.home.MainActivityTest;
import com.velvitor.testing.Run;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FCMServiceTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Run.backend();
        // These are statics, so they outlive a test in the same JVM. Clearing them keeps an
        // earlier test's sign-in or listener from leaking into this one.
        CurrentUser.instance = null;
        AuthTokens.accessToken = null;
        FCMService.messageListeners.clear();
    }

    @After
    public void tearDown() {
        // Settling first lets calls the activity started get their answers before the backend
        // stops.
        Run.settle(backend);
        backend.stop();
    }

    @Test
    public void theHomeListensForPushMessagesOnlyWhileItIsShown() {
        // The signed-in state is committed before the activity is built, so the home starts signed
        // in.
        MainActivityTest.signedIn().commit();
        ActivityController<MainActivityOK> home = Robolectric.buildActivity(MainActivityOK.class).setup();
        // Index 0 holds because setUp emptied the list, so the home's listener is the first one
        // added.
        assertSame(home.get(), FCMService.messageListeners.get(0).activity);
        Run.settle(backend);
        home.pause().stop().destroy();
        assertTrue(FCMService.messageListeners.isEmpty());
    }
}
