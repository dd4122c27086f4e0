package requests;

import android.os.Bundle;

import sdk.PointsController;
import sdk.TokenCache;

/** Stands in for the social SDK's graph-request factory (see sdk.PointsController). */
public final class LockObject {
    private LockObject() {
    }

    public static PointsController request(TokenCache token, String url, Object body, Object callback) {
        return new PointsController(token, url, null);
    }
}
