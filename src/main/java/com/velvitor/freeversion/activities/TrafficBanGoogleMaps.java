/*
 * Shows traffic bans for a route on the map. onCreate takes over a copy of the static
 * RouteMapFragment.sharedItems list and reads the filter flags from the intent extras. The ad
 * callback restores the last saved location if there is one, then prunes trips to the bans that
 * pass every filter. If any remain, it shows the sheet and asks AsyncTasks for their data through
 * a ReportCallback. onDestroy clears the timer's collections and sends request 14 through the
 * map's delegate.
 */
package com.velvitor.freeversion.activities;

import app.ui2.AppColors;

import app.callbacks.RuntimeRemoteException;

import app.dimens.UiUtils;

import app.admin.AdminApi;

import app.camera.CameraUpdates;

import delegate.MapDelegate;

import app.auth.ReportCallback;

import app.route.ui.TrafficBan;
import app.route.ui.TrafficBanSheet;

import app.state.FragmentState;

import app.mapsheet.MapActivity;

import app.overlays.MarkerCallback;

import app.ui4.RouteMapFragment;

import binder.RemoteMapProxy;

import app.tasks.AsyncTasks;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.R;

import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class TrafficBanGoogleMaps extends MapActivity {

	public TrafficBanGoogleMaps() {
		new ArrayList<>();
		new ArrayList<>();
		new ArrayList<>();
	}

	@Override
	public final void onNativeAdLoaded(com.google.android.gms.internal.ads.yb google) {
		super.onNativeAdLoaded(google);
		final com.google.android.gms.internal.ads.yb googleMaps = google;
		googleMaps.C();

		View ssv;
		CadenceButton ssb;
		ssv = findViewById(R.id.close_sheet_icon);
		ssb = findViewById(R.id.currently_viewed);

		ssb.setCompoundDrawableAt(AdminApi.loadDrawableResource(activity2, 2131165490), 0);
		ssb.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(27), (int) UiUtils.dpToPx(27));
		ssb.setCompoundTintColor(0, AppColors.warningColor);
		ssv.setAlpha(0);

		// The location is stored as "lat, lng". The default "null, null" splits into two "null"
		// parts and skips the camera move. A value without the ", " separator would leave geo with
		// one element, and geo[1] would throw.
		String data = prefs.getString("lastKnownLocation", "null, null");
		String[] geo = data.split(", ");
		if (!geo[0].equals("null")) {
			// For example "52.5, 13.4" gives a target of 52.5, 13.4 at zoom 7. Tilt and bearing
			// are read from the object that p() returns.
			CameraPosition position = new CameraPosition(new LatLng(Float.parseFloat(geo[0]), Float.parseFloat(geo[1])), 7, googleMap.p().tilt, googleMap.p().bearing);
			locateButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(activity2, 2131165798), 0);
			locateButton.setCompoundTintColor(0, AppColors.warningColor);
			locateButton.setClicked(false);
			googleMap.j(CameraUpdates.newCameraPosition(position));
		}

		// trips is null when the intent had no extras or sharedItems was null.
		if (trips != null) {
			final MarkerCallback tl = new MarkerCallback(googleMaps, 1);
			final MarkerCallback carrier = new MarkerCallback(googleMaps, 2);
			ArrayList<Integer> banIds = new ArrayList<>();
			Iterator<TrafficBan> it = trips.iterator();
			while (it.hasNext()) {
				TrafficBan trip = it.next();
				int mo_id = trip.id;
				// A ban is kept only if all of these hold: its id is not -1, it is not hidden, and
				// banIndex is -1 or equal to its id. Its inbound flag must equal isLocal, and it
				// must be active. On the current day, its startMinute must also be at or after
				// hours × 60. With hours 14 (840), a startMinute of 900 passes and 600 fails.
				if (mo_id != -1 && !trip.hidden && (banIndex == -1 || mo_id == banIndex) && ((!trip.inbound || isLocal) && (trip.inbound || !isLocal)) && trip.active && (!isCurrentDay || (timeZoneInfo.hours * 60) <= trip.startMinute)) {
					banIds.add(trip.id);
					continue;
				}
				// Failing bans are removed from trips itself, which is this activity's own copy.
				it.remove();
			}
			// The sheet and the load only happen when at least one ban passes. Both
			// MarkerCallbacks (modes 1 and 2) and ssv are handed to the ReportCallback.
			if (!banIds.isEmpty()) {
				sheetView.setVisibility(View.VISIBLE);
				AsyncTasks.loadTrafficBans(activity2, banIds, new ReportCallback(this, googleMaps, ssv, tl, carrier));
			}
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
		// activity2 must be set here, because later code uses it as the context.
		activity2 = this;
		rootLayout.removeViewAt(8);

		Intent i = getIntent();
		if (i != null) {
			Bundle input = i.getExtras();
			if (input != null) {
				// Copied so that clearing the static list below cannot affect this screen's trips.
				trips = RouteMapFragment.sharedItems != null ? new ArrayList<>(RouteMapFragment.sharedItems) : null;
				// timeZoneInfo is static, so every instance shares it. It reuses
				// FragmentState.instance when present and otherwise builds one from currentDate,
				// initialised with the application context.
				timeZoneInfo = FragmentState.instance;
				currentDate = (LocalDateTime) input.getSerializable("currentDate");
				isLocal = input.getBoolean("isLocal");
				isCurrentDay = input.getBoolean("isCurrentDay");
				if (timeZoneInfo == null) {
					timeZoneInfo = new FragmentState(currentDate);
					timeZoneInfo.init(activity2.getApplicationContext());
				}
				gmt = input.getInt("gmt");
				// -1 disables the filter for a single ban.
				banIndex = input.getInt("banIndex", -1);
			}
		}
		// Always cleared, even without extras, so the shared list is taken over at most once.
		RouteMapFragment.sharedItems = null;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// timer is checked for null because it has no assignment in this class.
		if (timer != null) {
			timer.clearCollections();
		}
		if (googleMap != null) {
			// Direct call on the map's remote delegate (transaction code 14)
			try {
				RemoteMapProxy proxy = (MapDelegate) googleMap.p;
				proxy.sendRequest(proxy.obtainRequest(), 14);
			} catch (RemoteException e) {
				// The checked RemoteException is wrapped in an unchecked exception, because
				// onDestroy cannot declare it.
				throw new RuntimeRemoteException(e);
			}
		}
	}

	public int gmt;
	public ArrayList<TrafficBan> trips;
	public final HashMap markers = new HashMap<>();
	public LocalDateTime currentDate;
	public boolean isLocal, isCurrentDay;
	public TrafficBanGoogleMaps activity2;
	public static FragmentState timeZoneInfo;
	public TrafficBanSheet timer;
	public int banIndex;
}
