/*
 * Listener that reacts only to code 400. On that code it calls PointsApi.changeReview with the
 * stored context, url, point type, token and page index, the fixed string "points" and the wrapped
 * listener. Every other code is ignored without notifying anyone.
 */
package app.auth;

import android.content.Context;

public final class PointsCallback implements ResultListener {

    public final Context context;
    public final ResultListener callback;
    public final String url;
    public final byte pointType;
    public final String authToken;
    public final int pageIndex;

    public PointsCallback(byte pointType, int pageIndex, ResultListener callback, Context context, String url, String authToken) {
        this.context = context;
        this.url = url;
        this.pointType = pointType;
        this.authToken = authToken;
        this.pageIndex = pageIndex;
        this.callback = callback;
    }

    @Override
    public final void onResult(short code, String message) {
        if (code == 400) {
            ResultListener callback = this.callback;
            android.support.v4.media.session.PointsApi.changeReview(context, url, pointType, authToken, pageIndex, "points", callback);
        }
    }
}
