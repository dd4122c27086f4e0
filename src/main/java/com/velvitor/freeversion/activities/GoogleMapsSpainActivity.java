/*
 * Shows a single Spain overlay item and builds a camera update centred on 40, -4 at zoom 6.5 once
 * the map ad callback arrives. The lifecycle hooks remove the same root-layout children as the
 * Germany holiday screen. A load failure is reported as a toast.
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

public class GoogleMapsSpainActivity extends MapActivity {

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
		try {
			// Unlike the Germany screen's modes 1 and 2, prepare() is not called before
			// addToMap().
			BundesMarker = new ServiceItem(googleMap, 2131820588, activity);
			BundesMarker.addToMap();
			// Built only if the item loads, because it sits inside the try block.
			googleMap.j(CameraUpdates.newLatLngZoom(
					new LatLng(40, -4), 6.5f));
		} catch (XmlPullParserException | IOException e) {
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

		// After the first removal, index 7 refers to the child that was originally at index 8.
		rootLayout.removeViewAt(5);
		rootLayout.removeViewAt(7);
	}
}
