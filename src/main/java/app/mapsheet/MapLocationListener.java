/*
 * Handles location fixes for MapActivity. The first fix creates a pin marker and a user marker,
 * sets the locate button to active and moves the camera there at zoom 15. Later fixes move the
 * camera only while the locate button is active, animate both markers to the new point with a
 * heading, and pass the fix to every listener in pendingMarkers. lastLocation keeps the previous
 * fix, which supplies that heading.
 */
package app.mapsheet;

import android.location.Location;

import app.admin.AdminApi;
import app.animation.MarkerRotator;
import app.camera.CameraUpdates;
import app.dimens.UiUtils;
import location.LocationListener;
import app.markers.MarkerOptions;
import com.bumptech.glide.e_2;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class MapLocationListener implements LocationListener
{
	public final MapActivity mapHolder;
	public Location lastLocation;

	public MapLocationListener(MapActivity map)
	{
		mapHolder = map;
		lastLocation = null;
	}

	@Override
	public void onLocation(Location location)
	{
		mapHolder.mapReady = true;
		LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
		// A null userMarker marks the first fix. Both markers are created together here, so
		// pinMarker is set whenever userMarker is.
		if (mapHolder.userMarker == null)
		{
			MarkerOptions pinSpec = new MarkerOptions();
			pinSpec.position = latLng;
			pinSpec.anchorU = 0.55f;
			pinSpec.anchorV = 1f;
			pinSpec.icon = e_2.m(UiUtils.drawableToBitmap(AdminApi.loadDrawableResource(mapHolder.activity, 2131165790)));
			mapHolder.pinMarker = mapHolder.googleMap.h(pinSpec);
			MarkerOptions userSpec = new MarkerOptions();
			userSpec.position = latLng;
			userSpec.anchorU = 0.5f;
			userSpec.anchorV = 0.5f;
			// The user marker gets zIndex 5 and the pin sets none.
			userSpec.zIndex = 5.0f;
			userSpec.icon = e_2.m(UiUtils.drawableToBitmap(AdminApi.loadDrawableResource(mapHolder.activity, 2131165789)));
			mapHolder.userMarker = mapHolder.googleMap.h(userSpec);
			// The locate button is set to active, so later fixes move the camera with the user.
			mapHolder.locateButton.setClicked(true);
			mapHolder.locateButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(mapHolder.activity, 2131165800), 0);
			mapHolder.locateButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(27), (int) UiUtils.dpToPx(27));
			mapHolder.googleMap.j(CameraUpdates.newCameraPosition(new CameraPosition(latLng, 15, mapHolder.googleMap.p().tilt, mapHolder.googleMap.p().bearing)));
		}
		// The heading is the bearing from the previous fix to this one. On the first fix there is
		// no previous fix, so the camera's current bearing is kept.
		float locationAngle = lastLocation != null ? lastLocation.bearingTo(location) : mapHolder.googleMap.p().bearing;
		// On the first fix the marker was just placed at latLng, so this block and the next both
		// skip until the position actually changes.
		if (mapHolder.locateButton.clicked && (mapHolder.userMarker.getPosition().latitude != latLng.latitude || mapHolder.userMarker.getPosition().longitude != latLng.longitude))
		{
			mapHolder.googleMap.j(CameraUpdates.newCameraPosition(new CameraPosition(latLng, 15, mapHolder.googleMap.p().tilt, locationAngle)));
		}
		if (mapHolder.userMarker.getPosition().latitude != latLng.latitude || mapHolder.userMarker.getPosition().longitude != latLng.longitude)
		{
			MarkerRotator.animateMarker(latLng, mapHolder.userMarker, locationAngle);
			MarkerRotator.animateMarker(latLng, mapHolder.pinMarker, locationAngle);
		}
		lastLocation = location;
		// Every listener in pendingMarkers gets each fix after the map's own markers are handled. A
		// copy is walked, since a one-shot listener removes itself from pendingMarkers.
		for (LocationListener listener : new java.util.ArrayList<>(mapHolder.pendingMarkers))
		{
			listener.onLocation(location);
		}
	}
}
