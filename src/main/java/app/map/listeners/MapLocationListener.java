/*
 * Handles a location update for the map screen: the listener takes itself out of
 * map.pendingMarkers, then opens the country ban slider at the reported latitude and longitude.
 */
package app.map.listeners;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.velvitor.paidversion.GoogleMapsOK;

import location.LocationListener;

public final class MapLocationListener implements LocationListener {
	public final GoogleMapsOK map;

	public MapLocationListener(GoogleMapsOK map) {
		this.map = map;
	}

	@Override
	public final void onLocation(Location location) {
		int defaultState = GoogleMapsOK.DEFAULT_STATE;
		// listens for a single update only
		map.pendingMarkers.remove(this);
		// Only the latitude and longitude are passed on; accuracy, altitude and time from the
		// Location are dropped.
		map.showCountryBanSlider(new LatLng(location.getLatitude(), location.getLongitude()));
	}
}
