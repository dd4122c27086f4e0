/*
 * Holds per-screen map state: mapType is 1 for the GoogleMapsOK screen and 0 for the
 * car-transporter screen, plus that activity and an access flag fixed in the constructor. Access
 * needs MainActivityOK.config to be non-null. The GoogleMapsOK screen admits role 1 only, while
 * the car-transporter screen admits roles 1 or 2.
 */
package app.maps;

import app.auth.CurrentUser;
import app.mapsheet.MapActivity;

import com.velvitor.MainActivityOK;
import com.velvitor.freeversion.activities.GoogleMapsCarTransporter;
import com.velvitor.paidversion.GoogleMapsOK;

import app.markers.BanMarker;

public final class MapScreenState {
    public final int mapType;
    public final MapActivity activity;
    public BanMarker location;
    public final boolean hasAccess;

    public MapScreenState(GoogleMapsOK googleMapsOK) {
        this.mapType = 1;
        this.activity = (MapActivity) googleMapsOK;
        this.hasAccess = MainActivityOK.config != null &&
                CurrentUser.loadCurrentUser(googleMapsOK.activity).role == 1;
    }
    public MapScreenState(GoogleMapsCarTransporter googleMapsCarTransporter) {
        this.mapType = 0;
        this.activity = (MapActivity) googleMapsCarTransporter;
        // The && short-circuits, so with a null config the current user is never loaded.
        this.hasAccess = MainActivityOK.config != null &&
                (CurrentUser.loadCurrentUser(googleMapsCarTransporter.activity).role == 1 ||
                CurrentUser.loadCurrentUser(googleMapsCarTransporter.activity).role == 2);
    }

    public double latitude;
    public double longitude;
}
