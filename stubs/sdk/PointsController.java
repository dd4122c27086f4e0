package sdk;

import android.os.Bundle;

/**
 * Stands in for the social SDK's graph request (the SDK's servers can't be reached here): it keeps
 * its token, address and extras; enqueue accepts the request and drops it, so the callback is
 * never called. (Not the app's app.ui.PointsController.)
 */
public class PointsController {
    public final TokenCache token;
    public final String url;
    public Bundle extras;

    public PointsController(TokenCache token, String url, Bundle extras) {
        this.token = token;
        this.url = url;
        this.extras = extras;
    }

    public void enqueue(Object callback) {
    }
}
