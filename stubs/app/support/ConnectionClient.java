package app.support;

import com.google.android.gms.common.api.Api;

/** Stands in for Play services' internal per-API connection runner (not public): its client and resume. */
public class ConnectionClient {
    public final Api.Client client;
    public boolean paused;

    public ConnectionClient(Api.Client client) {
        this.client = client;
    }

    /** Lifts a pause; the client connects again on its next call. */
    public void resume() {
        paused = false;
    }
}
