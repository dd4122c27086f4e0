/*
 * Shows one traffic-ban web page in a full-screen WebView built in code, with JavaScript and file
 * access enabled. When the app is forced to night mode and the WebView supports it, algorithmic
 * darkening is allowed. Page events are handled by TrafficBanWebClient.
 */
package com.velvitor;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.webkit.WebViewFeature;
import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;

import app.location.LocationPermissionActivity;
import app.ui3.TrafficBanWebClient;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Objects;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public class TrafficBanActivity extends LocationPermissionActivity {

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The WebView is created in code and becomes the whole content view, so there is no layout
        // file for it.
        final WebView myWebView = new WebView(this);

        setContentView(myWebView); // Установка собственного WebView в активность

        final WebSettings webSettings = myWebView.getSettings();

        webSettings.setJavaScriptEnabled(true); // Включение JavaScript
        webSettings.setAllowFileAccess(true);

        // Включение темной темы для страницы, если устройство поддерживает
        if ((AppCompatDelegate.getDefaultNightMode() == 2 && WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING))) {
            // The public feature check can pass while the installed WebView package lacks the
            // internal hook; then an UnsupportedOperationException ends onCreate.
            if (!WebViewFeatureInternal.ALGORITHMIC_DARKENING.isSupportedByWebView()) {
                throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
            }
            ((WebSettingsBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebSettingsBoundaryInterface.class,
                    ((WebkitToCompatConverterBoundaryInterface) WebViewGlueCommunicator.getFactory().getWebkitToCompatConverter()).convertSettings(webSettings)))
                    .setAlgorithmicDarkeningAllowed(true);
        }

        ActionBar ab = getSupportActionBar();
        // Throws at once if the theme gives no action bar.
        Objects.requireNonNull(ab).hide();

        myWebView.loadUrl("https://trafficban.com/plugins/box.html?href=trafficban.com&language=ru");
        // The client is set after loadUrl is called; it receives the activity twice plus the
        // WebView itself.
        myWebView.setWebViewClient(new TrafficBanWebClient(this, this, myWebView));
    }
}
