/*
 * Passes each location in a fused location result to a LocationListener, in list order, after
 * replacing its longitude and latitude with UiUtils.floorToFiveDecimals of each.
 */
package location;

import app.dimens.UiUtils;

import android.location.Location;

import com.google.android.gms.location.LocationResult;

import java.util.List;

import com.google.android.gms.location.LocationCallback;

public final class LocationCallbackAdapter extends LocationCallback
{
    public final LocationListener listener;

    public LocationCallbackAdapter(LocationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        for (Location location : (List<Location>) locationResult.getLocations()) {
            // The Location objects are changed in place, so the result itself holds the adjusted
            // coordinates afterwards; with a null listener they are still adjusted but not
            // delivered.
            location.setLongitude(UiUtils.floorToFiveDecimals(location.getLongitude()));
            location.setLatitude(UiUtils.floorToFiveDecimals(location.getLatitude()));
            LocationListener listener = this.listener;
            if (listener != null) {
                listener.onLocation(location);
            }
        }
    }
}
