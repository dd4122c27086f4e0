package app.network.response;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.location.MapLinkActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Web client chosen by kind. 3 - the hidden WebView of MapLinkActivity that follows a shared map
 * link: each address it passes through is searched for coordinates ("@lat,lng", or a q/ll/query
 * parameter "lat,lng"); the first pair found goes to the activity's onLocation.
 */
public final class CounterTextWatcher extends WebViewClient {
    static final Pattern AT = Pattern.compile("@(-?\\d{1,2}\\.\\d+),(-?\\d{1,3}\\.\\d+)");
    static final Pattern PARAM = Pattern.compile("[?&](?:q|ll|query|daddr)=(-?\\d{1,2}\\.\\d+)(?:,|%2C)\\+?(-?\\d{1,3}\\.\\d+)");

    public final MapLinkActivity activity;
    public final int kind;
    public boolean delivered;

    public CounterTextWatcher(MapLinkActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** Looks for coordinates in url and hands them on once; true when they were found. */
    public boolean check(String url) {
        if (delivered || url == null) {
            return delivered;
        }
        Matcher m = AT.matcher(url);
        if (!m.find()) {
            m = PARAM.matcher(url);
            if (!m.find()) {
                return false;
            }
        }
        delivered = true;
        activity.onLocation(Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)));
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        check(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        check(url);
    }
}
