package com.velvitor;

import O0.k_2;
import O0.l_2;

import app.location.LocationPermissionActivity;
import app.ui3.TrafficBanWebClient;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import f.n_2;

import java.util.Objects;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import r3.e_2;

import v7.a_2;

/**
 * Shows the traffic ban page in a WebView created in code rather than from a layout.
 */
public class TrafficBanActivity extends LocationPermissionActivity {

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final WebView myWebView = new WebView(this);

        setContentView(myWebView); // Установка собственного WebView в активность

        final WebSettings webSettings = myWebView.getSettings();

        webSettings.setJavaScriptEnabled(true); // Включение JavaScript
        webSettings.setAllowFileAccess(true);

        // Включение темной темы для страницы, если устройство поддерживает
        if ((n_2.p == 2 && e_2.j())) {
            if (!k_2.a.b()) {
                throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
            }
            ((WebSettingsBoundaryInterface) v7.a_2.b(WebSettingsBoundaryInterface.class,
                    ((WebkitToCompatConverterBoundaryInterface) l_2.a.p).convertSettings(webSettings)))
                    .setAlgorithmicDarkeningAllowed(true);
        }

        f.a_2 ab = getSupportActionBar();
        // Throws NullPointerException if there is no action bar.
        Objects.requireNonNull(ab).f();

        myWebView.loadUrl("https://trafficban.com/plugins/box.html?href=trafficban.com&language=ru");
        myWebView.setWebViewClient(new TrafficBanWebClient(this, this, myWebView));
    }
}
