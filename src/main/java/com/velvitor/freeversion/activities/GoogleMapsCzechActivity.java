/*
 * Sets up a map screen with a banned-buildings polygon layer and ten further service layers, all
 * backed by one BanRegistry. setupMapControls removes a child of the parent's layout, styles a
 * details button, creates each ServiceItem and adds it to the map. The markers of layers 4 to 9
 * get new icons and titles, and their clicks go to one MenuClickListener. Points of the
 * banned-buildings layer are flattened into one list and handed to a ListUpdater 100 ms later. The
 * refresh button gets click and long-click handlers over the same registry and listener.
 */
package com.velvitor.freeversion.activities;

import app.ui2.AppColors;

import app.dimens.UiUtils;

import app.admin.AdminApi;

import app.markers.BanMarker;

import app.shapes.BanPolygon;

import mapmodel.BitmapDescriptor;

import app.mapsheet.MapActivity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.bumptech.glide.e_2;
import com.google.android.gms.internal.ads.yb;
import com.google.android.libraries.places.internal.b_2;
import com.velvitor.customviews.CadenceButton;

import app.bans.BanRegistry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import app.layers.LayerItem;
import app.layers.ServiceItem;

import util.ListUpdater;

import org.xmlpull.v1.XmlPullParserException;

import app.maps.MenuClickListener;

import app.ui.ClickDispatcher;
import app.ui.LongClickHandler;

public class GoogleMapsCzechActivity extends MapActivity {
    /** Read by the screens before they touch this class; no other meaning. */
    public static final int DEFAULT_INDEX = 0;
	/**
	 * Filled in slots 0 to 9 by setupMapControls; if parsing fails part way, the remaining slots
	 * stay null.
	 */
	public final ServiceItem[] categoryLayers = new ServiceItem[10];

	@Override
	public final void onNativeAdLoaded(yb googleMap) {
		super.onNativeAdLoaded(googleMap);
		// After the parent's handling, the locate button gets its own icon and tint and is reset
		// to not clicked.
		locateButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(activity, 2131165798), 0);
		locateButton.setCompoundTintColor(0, AppColors.warningColor);
		locateButton.setClicked(false);
		googleMap.C();
	}

	@Override
	public final void setupMapControls() {
		ServiceItem[] serviceItemArray = categoryLayers;
		super.setupMapControls();
		// Removes the child at index 2 of the layout built by the parent, so this depends on the
		// parent's child order.
		rootLayout.removeViewAt(2);
		View bottomSheet = findViewById(2131296613);
		CadenceButton detailsBtn = findViewById(2131296612);
		detailsBtn.setCompoundDrawableBounds(0, (int)b_2.b(activity, 2131165490, detailsBtn, 0, 27.0f), (int)UiUtils.dpToPx(27.0f));
		detailsBtn.setCompoundTintColor(0, AppColors.warningColor);
		// Hidden by alpha only, so the sheet keeps its place in the layout.
		bottomSheet.setAlpha(0.0f);
		// One registry is shared by every service layer and by the refresh button's handler.
		BanRegistry provider = new BanRegistry(googleMap);
		MenuClickListener actionsListener = new MenuClickListener(this, bottomSheet, detailsBtn, 0);
		try {
			ServiceItem bannedBuildingsService = new ServiceItem(googleMap, 2131820620, activity, provider);
			BanPolygon banPolygon = new BanPolygon();
			banPolygon.strokeColor = 0;
			banPolygon.fillColor = -65536;
			banPolygon.strokeWidth = 1.0f;
			// The polygon style is set before addToMap.
			bannedBuildingsService.setPolygonStyle(banPolygon);
			bannedBuildingsService.addToMap();
			ArrayList markers = new ArrayList<>();
			ArrayList tempList = new ArrayList<>();
			// collectPoints gathers into tempList from every entry; each gathered element is
			// itself a list, and these are flattened into allMarkers below.
			for (LayerItem entry : (ArrayList<LayerItem>) bannedBuildingsService.layer.entries) {
				ServiceItem.collectPoints(entry, tempList);
			}
			markers.addAll(tempList);
			ArrayList allMarkers = new ArrayList();
			for (ArrayList markerGroup : (ArrayList<ArrayList>) markers) {
				allMarkers.addAll(markerGroup);
			}
			// The Handler is bound to the calling thread's looper; the flattened points reach the
			// ListUpdater 100 ms later.
			new Handler().postDelayed(new ListUpdater(2, this, allMarkers), 100L);
			serviceItemArray[0] = new ServiceItem(googleMap, 2131820592, activity, provider);
			serviceItemArray[0].addToMap();
			serviceItemArray[1] = new ServiceItem(googleMap, 2131820609, activity, provider);
			serviceItemArray[1].addToMap();
			serviceItemArray[2] = new ServiceItem(googleMap, 2131820611, activity, provider);
			serviceItemArray[2].addToMap();
			serviceItemArray[3] = new ServiceItem(googleMap, 2131820610, activity, provider);
			serviceItemArray[3].addToMap();
			serviceItemArray[4] = new ServiceItem(googleMap, 2131820564, activity, provider);
			// Layers 4 to 9 each get the shared listener before addToMap; layers 0 to 3 get none.
			serviceItemArray[4].layer.markerGroup.listener = actionsListener;
			serviceItemArray[4].addToMap();
			BitmapDescriptor icon = e_2.m(UiUtils.drawableToBitmap(AdminApi.loadDrawableResource(activity, 2131165986)));
			// Markers are restyled after addToMap and read through an unmodifiable view, so only
			// marker properties change, not the collection.
			for (BanMarker marker : Collections.unmodifiableCollection(serviceItemArray[4].layer.markerGroup.markers)) {
				marker.setIcon(icon);
				marker.setTitle(getString(2131886548));
			}
			icon = e_2.m(UiUtils.drawableToBitmap(AdminApi.loadDrawableResource(activity, 2131165986)));
			serviceItemArray[5] = new ServiceItem(googleMap, 2131820567, activity, provider);
			serviceItemArray[5].layer.markerGroup.listener = actionsListener;
			serviceItemArray[5].addToMap();
			for (BanMarker marker : Collections.unmodifiableCollection(serviceItemArray[5].layer.markerGroup.markers)) {
				marker.setIcon(icon);
				marker.setTitle(getString(2131886552));
			}
			serviceItemArray[6] = new ServiceItem(googleMap, 2131820562, activity, provider);
			serviceItemArray[6].layer.markerGroup.listener = actionsListener;
			serviceItemArray[6].addToMap();
			icon = e_2.m(UiUtils.drawableToBitmap(AdminApi.loadDrawableResource(activity, 2131165714)));
			for (BanMarker marker : Collections.unmodifiableCollection(serviceItemArray[6].layer.markerGroup.markers)) {
				marker.setIcon(icon);
				marker.setTitle(getString(2131886553));
			}
			serviceItemArray[7] = new ServiceItem(googleMap, 2131820566, activity, provider);
			serviceItemArray[7].layer.markerGroup.listener = actionsListener;
			serviceItemArray[7].addToMap();
			icon = e_2.m(UiUtils.drawableToBitmap(AdminApi.loadDrawableResource(activity, 2131165716)));
			for (BanMarker marker : Collections.unmodifiableCollection(serviceItemArray[7].layer.markerGroup.markers)) {
				marker.setIcon(icon);
				marker.setTitle(getString(2131886549));
			}
			serviceItemArray[8] = new ServiceItem(googleMap, 2131820568, activity, provider);
			serviceItemArray[8].layer.markerGroup.listener = actionsListener;
			serviceItemArray[8].addToMap();
			icon = e_2.m(UiUtils.drawableToBitmap(AdminApi.loadDrawableResource(activity, 2131165717)));
			for (BanMarker marker : Collections.unmodifiableCollection(serviceItemArray[8].layer.markerGroup.markers)) {
				marker.setIcon(icon);
				marker.setTitle(getString(2131886550));
			}
			serviceItemArray[9] = new ServiceItem(googleMap, 2131820563, activity, provider);
			serviceItemArray[9].layer.markerGroup.listener = actionsListener;
			serviceItemArray[9].addToMap();
			icon = e_2.m(UiUtils.drawableToBitmap(AdminApi.loadDrawableResource(activity, 2131165715)));
			for (BanMarker marker : Collections.unmodifiableCollection(serviceItemArray[9].layer.markerGroup.markers)) {
				marker.setIcon(icon);
				marker.setTitle(getString(2131886551));
			}
		} catch (XmlPullParserException | IOException e) {
			e.printStackTrace();
		}
		CadenceButton refreshBtn = findViewById(2131296614);
		// The click handler receives the registry, the shared listener and the button itself.
		refreshBtn.setOnClickListener(new ClickDispatcher(this, provider, actionsListener, refreshBtn, 14));
		refreshBtn.setOnLongClickListener(new LongClickHandler(4, this, refreshBtn));
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Removes the child at index 8 of the root layout right after the parent's onCreate has
		// built it.
		rootLayout.removeViewAt(8);
	}
}
