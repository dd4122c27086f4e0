package location;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

/**
 * Location updates asked for through a permission request: request holds the activity (p), the
 * permission names (q) and the launcher that asks for them (r). register starts the fused
 * provider's updates for a listener once, and registered tells whether that happened.
 */
public final class MultiCallbackHolder {
    public final Object request;
    public boolean registered;

    public MultiCallbackHolder(Object request) {
        this.request = request;
    }

    public void register(LocationListener listener) {
        Activity activity = (Activity) ((com.google.protobuf.I_2) request).p;
        try {
            LocationServices.getFusedLocationProviderClient(activity).requestLocationUpdates(
                    new LocationRequest.Builder(100, 2000L).build(), new LocationCallbackAdapter(listener), Looper.getMainLooper());
            registered = true;
        } catch (SecurityException e) {
            // Without the permission no updates start; registered stays false.
        }
    }
}
