/*
 * Starts the traffic ban screen under Robolectric and takes its web view as the first child of the
 * content frame. The tests check what the view loads and how its web client reacts when a finished
 * page stays on the ban site or leaves it.
 */
package com.velvitor.bans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import app.ui3.TrafficBanWebClient;
import com.velvitor.TrafficBanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The traffic ban page: a web view made in code, the ban site in Russian, no action bar. */
@RunWith(RobolectricTestRunner.class)
public class TrafficBanActivityTest {

    @Test
    public void theBanPageOpensInTheScreensWebView() {
        TrafficBanActivity activity = Robolectric.buildActivity(TrafficBanActivity.class).setup().get();
        // The web view has no id to look it up by, so it is reached by its position.
        WebView web = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://trafficban.com/plugins/box.html?href=trafficban.com&language=ru", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(web).getWebViewClient() instanceof TrafficBanWebClient);
        assertFalse(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void leavingTheBanSiteClosesTheScreen() {
        TrafficBanActivity activity = Robolectric.buildActivity(TrafficBanActivity.class).setup().get();
        WebView web = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // pages of the ban site keep it open, as the web view reports them loaded
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://trafficban.com/en/country/de");
        assertFalse(activity.isFinishing());
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://example.org/");
        // A page on any other host finishes the activity and shows the toast checked next.
        assertTrue(activity.isFinishing());
        assertEquals("Нельзя выходить за рамки этого сайта", ShadowToast.getTextOfLatestToast());
    }
}
