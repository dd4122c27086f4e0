package app.auth;

import android.content.Context;

import app.ipc.MessengerIpcClient;

/**
 * A status of 400 forwards type, context, listener and token to PointsApi.loadPointByToken. Any other status calls
 * showRouteOnMap with null and the status.
 */
public final class PaymentResponseListener implements ResultListener {
    public final Context context;
    public final String token;
    public final byte type;
    public final MessengerIpcClient listener;

    public PaymentResponseListener(byte type, Context context, MessengerIpcClient listener, String token) {
        this.context = context;
        this.token = token;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void onResult(short code, String payload) {
        MessengerIpcClient listener = this.listener;
        if (code == 400) {
            android.support.v4.media.session.PointsApi.loadPointByToken(type, context, listener, token);
            return;
        }
        listener.showRouteOnMap(null, code);
    }
}
