/*
 * Draws German holiday overlays on the map, chosen by the "germanyHoliday" preference. onCreate
 * and setupMapControls remove fixed root-layout children. The ad callback resets the locate
 * button, adds one or both ServiceItem layers and builds a camera update centred on 51, 10. Load
 * failures are shown to the user as a toast instead of being thrown.
 */
package com.velvitor.freeversion.activities;

import app.admin.AdminApi;

import app.mapsheet.MapActivity;

import app.ui2.AppColors;

import app.camera.CameraUpdates;

import app.layers.ServiceItem;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class GoogleMapsGermanyHolidays extends MapActivity {

	// This is where we can add markers or lines, add listeners or move the camera.
	@Override
	public final void onNativeAdLoaded(com.google.android.gms.internal.ads.yb map) {
		super.onNativeAdLoaded(map);

		locateButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(activity, 2131165798), 0);
		locateButton.setCompoundTintColor(0, AppColors.warningColor);
		locateButton.setClicked(false);

		final com.google.android.gms.internal.ads.yb googleMap = map;
		googleMap.C();

		ServiceItem BundesMarker;
		ServiceItem LandMarker;
		try {
			// Mode 1 and mode 2 each add one item after prepare(). Mode 3 adds both items without
			// calling prepare(). Any other value, including the default 0, adds nothing.
			int mode = prefs.getInt("germanyHoliday", 0);
			if (mode == 1) {
				BundesMarker = new ServiceItem(googleMap, 2131820577, activity);
				BundesMarker.prepare();
				BundesMarker.addToMap();
			} else if (mode == 2) {
				LandMarker = new ServiceItem(googleMap, 2131820576, activity);
				LandMarker.prepare();
				LandMarker.addToMap();
			} else if (mode == 3) {
				BundesMarker = new ServiceItem(googleMap, 2131820577, activity);
				BundesMarker.addToMap();
				LandMarker = new ServiceItem(googleMap, 2131820576, activity);
				LandMarker.addToMap();
			}
			// The target 51, 10 at zoom 5.5 is applied whatever the mode is, but it is skipped if
			// building a ServiceItem throws, because it sits inside the try block.
			googleMap.j(CameraUpdates.newLatLngZoom(
					new LatLng(51,10), 5.5f));
		} catch (XmlPullParserException | IOException e) {
			// The toast text is the string resource followed by the exception's toString().
			Toast.makeText(activity, getString(2131886309) + e, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void setupMapControls() {
		super.setupMapControls();

		rootLayout.removeViewAt(2);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// After index 5 is removed, index 7 refers to the child that was originally at index 8.
		rootLayout.removeViewAt(5);
		rootLayout.removeViewAt(7);
	}
}
