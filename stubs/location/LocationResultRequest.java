package location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

import features.LocationFeature;

// Stands in for the client side of the Play services fused location service, which can't run
// here: it is never connected, lists no features and has no service binder, and a request for
// updates fails with API_NOT_CONNECTED.
public class LocationResultRequest {
    public LocationFeature[] getAvailableFeatures() {
        return null;
    }

    public Object getService() {
        return null;
    }

    public void requestLocationUpdates(LocationCallbacks callbacks, LocationRequest request, TaskCompletionSource source) {
        source.trySetException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
    }
}
