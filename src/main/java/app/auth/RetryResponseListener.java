/*
 * Response listener that either retries a point lookup or reports failure to a ResultCallback,
 * depending on the status code it receives.
 */
package app.auth;

import android.content.Context;

/**
 * A status of 400 replays the stored arguments through PointsApi.loadPointByToken instead of reporting. Any other
 * status reaches the callback with a null place.
 */
public final class RetryResponseListener implements ResultListener {
    /**
     * These fields keep the original lookup arguments for the 400 replay; the payload string is
     * ignored in both branches.
     */
    public final Context context;
    public final String token;
    public final byte type;
    public final boolean flag;
    public final ResultCallback callback;

    public RetryResponseListener(byte type, ResultCallback callback, Context context, String token, boolean flag) {
        this.context = context;
        this.token = token;
        this.type = type;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public final void onResult(short code, String payload) {
        // The first println runs on every response, the second only on a 400, both to standard
        // output.
        System.out.println("Me responsed");
        ResultCallback listener = callback;
        if (code == 400) {
            System.out.println("okayushki");
            Context context = this.context;
            String token = this.token;
            android.support.v4.media.session.PointsApi.loadPointByToken(type, callback, context, token, flag);
            return;
        }
        listener.onResult(null, code);
    }
}
