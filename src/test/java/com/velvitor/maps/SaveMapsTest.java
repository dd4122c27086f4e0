/*
 * Checks SaveMaps, the screen that receives a shared text. It starts the home screen with the text
 * as the urlOfMyMap extra and finishes, and it leaves the extra out when launched from history.
 * Through the home screen's sheet, it saves links to Google maps and refuses other links. share
 * builds a direct send intent for the first two tests. save resolves a send intent through the
 * package manager as another app would, then drives SaveMaps and the home screen it starts.
 */
package com.velvitor.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import app.auth.AuthTokens;
import app.auth.CurrentUser;
import backend.Backend;
import com.velvitor.home.MainActivityTest;
import com.velvitor.testing.Run;

import java.util.List;

import com.velvitor.MainActivityOK;
import com.velvitor.SaveMaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing a map link to the app: SaveMaps hands it to the home screen and closes. */
@RunWith(RobolectricTestRunner.class)
public class SaveMapsTest {

    /**
     * An explicit plain-text send intent aimed at SaveMaps.
     */
    private static Intent share(String text) {
        return new Intent(RuntimeEnvironment.getApplication(), SaveMaps.class)
                .setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    @Test
    public void aSharedLinkOpensTheHomeScreenWithIt() {
        SaveMaps screen = Robolectric.buildActivity(SaveMaps.class, share("https://maps.example/my")).create().get();
        // SaveMaps is already finishing right after create, having started the home screen.
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivityOK.class.getName(), next.getComponent().getClassName());
        assertEquals("https://maps.example/my", next.getStringExtra("urlOfMyMap"));
    }

    @Test
    public void aRelaunchFromHistoryDoesNotSendTheOldLinkAgain() {
        Intent old = share("https://maps.example/old")
                .addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
        SaveMaps screen = Robolectric.buildActivity(SaveMaps.class, old).create().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivityOK.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("urlOfMyMap"));
    }

    /**
     * Another app shares a text through the manifest's filter: the home opens the link's sheet with
     * the name and link split, and "Сохранить" keeps it in the home's list of maps; a link not to
     * Google is refused.
     */
    @Test
    public void sharedLinksAreSavedAndListedOnTheHome() throws Exception {
        Backend backend = Run.backend();
        // Both are cleared so that the user signed in below is loaded fresh, not carried over from
        // an earlier test.
        CurrentUser.instance = null;
        AuthTokens.accessToken = null;
        MainActivityTest.signedIn().commit();
        MainActivityOK home = save("Стоянки Польша https://www.google.com/maps/d/viewer?mid=pl1");
        // After a valid link, the save click closes the sheet.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        save("Мойки https://www.google.com/maps/d/viewer?mid=wash2");
        save("Чужая https://maps.example.org/x");
        // The third link does not point to Google. A toast refuses it, and the sheet stays open.
        assertEquals(home.getString(com.velvitor.R.string.saved_map_link_invalid), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // After this click the window lists the saved names.
        home.findViewById(2131296742).performClick();
        List<String> shown = Run.texts(home.getWindow().getDecorView());
        // Each name keeps the space that stood before its link when the text was split.
        assertTrue(shown.toString(), shown.contains("Стоянки Польша ") && shown.contains("Мойки "));
        assertFalse(shown.contains("Чужая "));
        // Settled and stopped here because only this test in the class starts a backend.
        Run.settle(backend);
        backend.stop();
    }

    /** Shares the text as another app does, follows SaveMaps to the home and saves the link's sheet. */
    private static MainActivityOK save(String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        Context app = RuntimeEnvironment.getApplication();
        // The manifest's filter must route a plain-text send to SaveMaps, and SaveMaps must be
        // exported so that other apps can reach it.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(send, 0);
        assertEquals(SaveMaps.class.getName(), found.get(0).activityInfo.name);
        assertTrue(found.get(0).activityInfo.exported);
        send.setClassName(app, found.get(0).activityInfo.name);
        SaveMaps screen = Robolectric.buildActivity(SaveMaps.class, send).create().get();
        // The home screen is built from the intent that SaveMaps started, so it receives the
        // shared link.
        MainActivityOK home = Robolectric.buildActivity(MainActivityOK.class, shadowOf(screen).getNextStartedActivity())
                .setup().get();
        Run.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        // This click saves the link shown in the sheet.
        sheet.findViewById(2131296783).performClick();
        Run.until(() -> true);
        return home;
    }
}
