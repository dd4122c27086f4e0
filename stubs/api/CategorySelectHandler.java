package api;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

/*
 * Stands in for Play services' API client base of the Google sign-in client (a library internal):
 * it keeps the application context, the activity, the API it serves and the connection listeners.
 */
public abstract class CategorySelectHandler {
    public final Context context;
    public final Activity activity;
    public final Object api;
    public final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    public final GoogleApiClient.OnConnectionFailedListener connectionFailedListener;

    protected CategorySelectHandler(Context context, Activity activity, Object api,
                                    GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                    GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        this.context = context.getApplicationContext();
        this.activity = activity;
        this.api = api;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }
}
