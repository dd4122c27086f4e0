/*
 * Tests which page WebViewActivity loads into myWebView1: a default page, or another when the
 * boolean extra "isTochkiinteresa.com" is true. For the flagged page, it checks that the page
 * survives recreate() and that a finished load leaves the activity open. It also checks that back
 * calls goBack only while the WebView reports it can go back.
 */
package com.velvitor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velvitor.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void withoutTheFlagTheTrafficBanPageLoads() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // Without the extra, the last URL the WebView shadow recorded is the default page.
        assertEquals("https://trafficban.com/plugins/box.html?href=trafficban.com&language=ru",
                shadowOf(activity.myWebView1).getLastLoadedUrl());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theFlagLoadsTheCountriesPageWhichStaysOpenAndBackWalksTheHistoryFirst() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("isTochkiinteresa.com", true);
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        String page = "https://new.portal-site.example/strany?mobileapp=true";
        assertEquals(page, shadowOf(controller.get().myWebView1).getLastLoadedUrl());
        // a turn of the screen keeps the same page
        WebViewActivity activity = controller.recreate().get();
        assertEquals(page, shadowOf(activity.myWebView1).getLastLoadedUrl());
        // the site lock lets the countries page finish loading without closing the screen
        shadowOf(activity.myWebView1).getWebViewClient().onPageFinished(activity.myWebView1, page);
        assertFalse(activity.isFinishing());
        // While the shadow reports history, back goes to goBack once, and the activity stays open.
        shadowOf(activity.myWebView1).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.myWebView1).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(activity.myWebView1).setCanGoBack(false);
        activity.onBackPressed();
        // With no history, back adds no goBack call, so the count stays at 1.
        assertEquals(1, shadowOf(activity.myWebView1).getGoBackInvocations());
    }
}
