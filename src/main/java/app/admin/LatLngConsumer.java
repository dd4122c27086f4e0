package app.admin;

import com.google.android.gms.maps.model.LatLng;

/**
 * Receives a coordinate pair on the map.
 */
public interface LatLngConsumer {

    /**
     * Called with a map position.
     *
     * @param latLng The coordinates (latitude and longitude).
     */
    void onMapClick(LatLng latLng);
}
