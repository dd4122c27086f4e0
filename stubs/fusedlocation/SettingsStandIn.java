/*
 * The returned task always succeeds, even with both providers off, where Play services fails it
 * with a resolvable exception when the request isn't satisfied.
 */
package fusedlocation;

// Stands in for the Play services location settings client, which isn't on this host: the settings
// check answers "satisfied" with what Android's LocationManager says of its gps and network providers.

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsStandIn implements SettingsClient {
    public final LocationManager manager;

    public SettingsStandIn(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        LocationSettingsStates states = new LocationSettingsStates(gps, network, false,
                manager.getAllProviders().contains(LocationManager.GPS_PROVIDER),
                manager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER), false);
        return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, states)));
    }

    @Override
    public Task<Boolean> isGoogleLocationAccuracyEnabled() {
        // Always true here, whatever the device setting.
        return Tasks.forResult(true);
    }

    @Override
    public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
        return null;
    }
}
