package app.tracking;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import locationclient.LocationClient;

/**
 * The user's location tracking: the request, the listener the updates go to and the location
 * client; started is set once the updates were asked for (app.dispatch2.MultiDispatcher.onSuccess).
 */
public final class LocationTracker {
    public boolean started;
    public final LocationRequest request;
    public final LocationListener callback;
    public final LocationClient client;

    public LocationTracker(LocationRequest request, LocationListener callback, LocationClient client) {
        this.request = request;
        this.callback = callback;
        this.client = client;
    }
}
