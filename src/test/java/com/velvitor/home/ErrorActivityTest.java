/*
 * Starts ErrorActivity with an error_text extra and checks that it shows the text, copies it to
 * the clipboard, and on exit starts MainActivityOK and finishes itself. The start helper runs each
 * activity through the full setup lifecycle from an explicit intent carrying the text.
 */
package com.velvitor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.velvitor.ErrorActivity;
import com.velvitor.MainActivityOK;
import com.velvitor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {

    private static ErrorActivity start(String error) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorActivity.class)
                .putExtra("error_text", error);
        return Robolectric.buildActivity(ErrorActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheErrorAndCopiesItToTheClipboard() {
        ErrorActivity activity = start("java.lang.IllegalStateException: boom");
        assertEquals("java.lang.IllegalStateException: boom",
                ((TextView) activity.findViewById(R.id.error_text)).getText().toString());
        activity.findViewById(R.id.copy_text).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied clip is read back from the system clipboard service, first item's text.
        assertEquals("java.lang.IllegalStateException: boom",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void exitGoesBackToTheHomeScreen() {
        ErrorActivity activity = start("boom");
        activity.findViewById(R.id.exit_app).performClick();
        // The shadow records the started intent, and isFinishing shows the error screen closed
        // itself on exit.
        assertEquals(MainActivityOK.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
