/*
 * Adds a points overlay to the base map screen, filtered by a category short that the launching
 * intent must supply. onCreate removes two root-layout children and reads the category. When the
 * ad callback fires, it builds a TileManager over googleMap and passes the category to the points
 * loader.
 */
package com.velvitor.freeversion.activities;

import app.callbacks.PointApi;

import app.dispatch2.MultiDispatcher;

import app.mapsheet.MapActivity;

import app.route.ui.TileManager;

import android.content.Intent;
import android.os.Bundle;

public class GoogleMapsFreeVersion extends MapActivity {
	
	public TileManager mapController;
	public short category;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Removing index 5 first shifts later children down by one, so this call removes the child
		// that was originally at index 8.
		rootLayout.removeViewAt(5);
		rootLayout.removeViewAt(7);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		// Assumes the intent carries extras; a missing "category" key yields 0.
		category = extras.getShort("category");
	}

	@Override
	public final void onNativeAdLoaded(com.google.android.gms.internal.ads.yb map) {
		super.onNativeAdLoaded(map);

        mapController = new TileManager(googleMap);
		android.support.v4.media.session.PointsApi.loadPoints(activity, category, false, false, new MultiDispatcher(this, 24));
	}

	@Override
	public final void setupMapControls() {
		super.setupMapControls();

		rootLayout.removeViewAt(2);
	}

	public final PointApi refreshTask = new PointApi(this, 20);
	public static final int DEFAULT_VALUE = 0;
}
