/*
 * Full-screen activity hosting a layout WebView that loads one of two web pages, chosen by a
 * boolean extra of the starting intent. JavaScript and file access are enabled, and forced dark
 * rendering is applied when the app is in forced night mode and dark rendering is available. The
 * back key steps back through the WebView history before it closes the activity.
 */
package com.velvitor;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.webkit.WebViewFeature;
import androidx.webkit.internal.ApiHelperForQ;
import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;

import app.location.LocationPermissionActivity;
import app.ui3.WebViewActivityClient;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Objects;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class WebViewActivity extends LocationPermissionActivity {

    /**
     * Assigned in onCreate; onBackPressed reads it, so it must exist before the back key is
     * pressed.
     */
    public WebView myWebView1;

    @Override
    public final void onBackPressed() {
        // Back first walks the page history; the activity closes only when there is no earlier
        // page.
        if (myWebView1.canGoBack()) {
            myWebView1.goBack();
        } else {
            // Requests a garbage collection just before the activity is closed.
            System.gc();
            super.onBackPressed();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity_ok);

        boolean result = false;

        // Флаг берём из переданного интента, и после пересоздания активности тоже.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            // A missing key gives false.
            result = extras.getBoolean("isTochkiinteresa.com");

        }

        myWebView1 = findViewById(R.id.main_container);
        final WebSettings webSettings = myWebView1.getSettings();

        // Включение темной темы для страницы, если устройство поддерживает
        if ((AppCompatDelegate.getDefaultNightMode() == 2 && WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK))) {
            // When the framework supports it, the platform setter is used through the Q helper.
            // Otherwise the support-library boundary is used, and if neither supports it, an
            // exception ends onCreate.
            if (WebViewFeatureInternal.FORCE_DARK.isSupportedByFramework()) {
                ApiHelperForQ.setForceDark(myWebView1.getSettings(), WebSettings.FORCE_DARK_ON);
            } else {
                if (WebViewFeatureInternal.FORCE_DARK.isSupportedByWebView())
                    ((WebSettingsBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebSettingsBoundaryInterface.class,
                            ((WebkitToCompatConverterBoundaryInterface) WebViewGlueCommunicator.getFactory().getWebkitToCompatConverter()).convertSettings(myWebView1.getSettings())))
                            .setForceDark(WebSettings.FORCE_DARK_ON);
                else {
                    throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
                }
            }
        }

        webSettings.setJavaScriptEnabled(true); // Включение JavaScript
        webSettings.setAllowFileAccess(true);

        ActionBar ab = getSupportActionBar();
        Objects.requireNonNull(ab).hide();

        // true loads the portal page with the mobile-app query flag, false loads the same
        // traffic-ban page as TrafficBanActivity.
        if (result) {
            myWebView1.loadUrl("https://new.portal-site.example/strany?mobileapp=true");
        } else {
            myWebView1.loadUrl("https://trafficban.com/plugins/box.html?href=trafficban.com&language=ru");
        }

        // The client is set after loadUrl is called and receives only the activity.
        myWebView1.setWebViewClient(new WebViewActivityClient(this));
    }
}
