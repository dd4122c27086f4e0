package com.velvitor.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velvitor.MainActivityOK;
import com.velvitor.SaveMaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sharing a map link to the app: SaveMaps hands it to the home screen and closes. */
@RunWith(RobolectricTestRunner.class)
public class SaveMapsTest {

    private static Intent share(String text) {
        return new Intent(RuntimeEnvironment.getApplication(), SaveMaps.class)
                .setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    @Test
    public void aSharedLinkOpensTheHomeScreenWithIt() {
        SaveMaps screen = Robolectric.buildActivity(SaveMaps.class, share("https://maps.example/my")).create().get();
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
}
