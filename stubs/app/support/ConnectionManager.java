package app.support;

import com.google.android.gms.common.api.GoogleApiClient;

/** Stands in for Play services' internal connection manager (not public): where connection results go. */
public class ConnectionManager {
    public final GoogleApiClient.OnConnectionFailedListener handler;

    public ConnectionManager(GoogleApiClient.OnConnectionFailedListener handler) {
        this.handler = handler;
    }
}
