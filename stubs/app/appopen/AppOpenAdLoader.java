package app.appopen;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): the app-open ad loader. Nothing loads: load() answers the callback with no-fill.

import android.content.Context;

import app.cadence.support.AdRequestData;

import com.google.android.gms.internal.ads.ol;

public final class AppOpenAdLoader {
    public final Context context;
    public final String adUnitId;
    public final AdRequestData requestData;
    public final ol callback;

    public AppOpenAdLoader(Context context, String adUnitId, AdRequestData requestData, ol callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.requestData = requestData;
        this.callback = callback;
    }

    public void load() {
        E2.i_2.answerNoFill(callback);
    }
}
