/*
 * Serves FusedLocationProviderClient from the platform LocationManager, keeping one listener per
 * provider for each caller key in a shared map.
 */
package fusedlocation;

// Stands in for the Play services fused location provider, which isn't on this host: updates come
// from Android's LocationManager, from every enabled provider but the passive one, and reach the
// caller's callback or listener on its looper or executor. What the fused provider alone can do
// (mock mode, device orientation, updates by PendingIntent) fails with API_NOT_CONNECTED.

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.DeviceOrientationListener;
import com.google.android.gms.location.DeviceOrientationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class FusedLocationStandIn implements FusedLocationProviderClient {
    /** The LocationManager listeners (one per provider) registered for each callback or listener of the caller, across clients. */
    public static final Map<Object, List<android.location.LocationListener>> registered = new HashMap<>();

    public final LocationManager manager;

    public FusedLocationStandIn(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest fix of any provider, or null. */
    public Location last() {
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /**
     * Registers forward for every enabled provider but the passive one (a LocationManager listener
     * serves one provider), on looper or else executor.
     */
    public Task<Void> request(Object key, LocationRequest request, android.location.LocationListener forward, Looper looper, Executor executor) {
        remove(key);
        List<android.location.LocationListener> listeners = new ArrayList<>();
        registered.put(key, listeners);
        for (String provider : manager.getProviders(true)) {
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                continue;
            }
            android.location.LocationListener each = location -> forward.onLocationChanged(location);
            listeners.add(each);
            if (looper != null) {
                // Only the minimum interval and distance are passed on; unlike the fused provider,
                // the request's priority, interval and update limits are ignored.
                manager.requestLocationUpdates(provider, request.getMinUpdateIntervalMillis(), request.getMinUpdateDistanceMeters(), each, looper);
            } else {
                manager.requestLocationUpdates(provider, request.getMinUpdateIntervalMillis(), request.getMinUpdateDistanceMeters(), executor, each);
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Void> remove(Object key) {
        List<android.location.LocationListener> listeners = registered.remove(key);
        if (listeners != null) {
            for (android.location.LocationListener each : listeners) {
                manager.removeUpdates(each);
            }
        }
        return Tasks.forResult(null);
    }

    private static <T> Task<T> notConnected() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
    }

    @Override
    public Task<Location> getLastLocation() {
        return Tasks.forResult(last());
    }

    @Override
    public Task<Location> getLastLocation(LastLocationRequest request) {
        return Tasks.forResult(last());
    }

    @Override
    public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
        // Returns the newest cached fix, not a fresh one as the fused provider obtains; priority
        // and token are ignored.
        return Tasks.forResult(last());
    }

    @Override
    public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken token) {
        return Tasks.forResult(last());
    }

    @Override
    public Task<LocationAvailability> getLocationAvailability() {
        // Availability also fails here, while the fused provider reports it.
        return notConnected();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationListener listener) {
        return request(listener, request, listener::onLocationChanged, null, executor);
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper) {
        return request(listener, request, listener::onLocationChanged, looper, null);
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return request(callback, request, location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location))), looper, null);
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationCallback callback) {
        return request(callback, request, location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location))), null, executor);
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent intent) {
        return notConnected();
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationListener listener) {
        return remove(listener);
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return remove(callback);
    }

    @Override
    public Task<Void> removeLocationUpdates(PendingIntent intent) {
        return notConnected();
    }

    @Override
    public Task<Void> flushLocations() {
        // Completes at once without delivering anything, unlike the fused provider, which first
        // delivers batched locations.
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> setMockMode(boolean mockMode) {
        return notConnected();
    }

    @Override
    public Task<Void> setMockLocation(Location location) {
        return notConnected();
    }

    @Override
    public Task<Void> requestDeviceOrientationUpdates(DeviceOrientationRequest request, Executor executor, DeviceOrientationListener listener) {
        return notConnected();
    }

    @Override
    public Task<Void> requestDeviceOrientationUpdates(DeviceOrientationRequest request, DeviceOrientationListener listener, Looper looper) {
        return notConnected();
    }

    @Override
    public Task<Void> removeDeviceOrientationUpdates(DeviceOrientationListener listener) {
        return notConnected();
    }

    @Override
    public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
        // Null in this stub; the real client returns its API key.
        return null;
    }
}
