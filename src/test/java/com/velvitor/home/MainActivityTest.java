package com.velvitor.home;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import backend.Backend;
import com.velvitor.MainActivityOK;
import com.velvitor.testing.Run;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Run.backend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void startChecksTheVersionAndShowsNoDialogWhenItIsSupported() {
        Robolectric.buildActivity(MainActivityOK.class).setup();
        Run.until(() -> backend.requests.contains("GET other/isVersionSupported"));
        Run.until(() -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
    }

    @Test
    public void anUnsupportedVersionAsksForTheUpdate() {
        backend.versionMessage = "Version is not supported. Please update";
        Robolectric.buildActivity(MainActivityOK.class).setup();
        Run.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Run.texts(ShadowDialog.getLatestDialog()).contains("Доступно обновление."));
    }
}
