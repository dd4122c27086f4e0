package com.velvitor.freeversion.activities;

import app.ui2.AppColors;

import formatting.TextFormatter;

import app.ui3.TaskDispatcher;

import app.route.ui.TileManager;

import app.mapsheet.MapActivity;
import app.mapsheet.SlidingPanelLayout;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.media.session.SessionHelper;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.MapsUtils;
import com.google.android.gms.internal.ads.FilterClickListener;
import com.google.android.gms.internal.ads.MapLayers;
import com.google.android.libraries.places.internal.ButtonHelper;
import com.google.protobuf.ActionRequest;
import com.velvitor.MainActivityOK;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

import styles.MarkerStyle;

import app.markers.ClusterIconFactory;

import app.mapconfig.MapConfig;

import app.dimens.UiUtils;

import java.util.ArrayList;
import java.util.Iterator;

import util.SortOrder;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui4.SheetStateCallback;
import app.ui4.ButtonStateBinder;
import app.ui4.ClickHandler;

import app.maps.ExpandListener;
import app.maps.MapInfoSheet;
import app.maps.MapIconProvider;

import app.maps.MapScreenState;
import app.maps.JsonKeyFilter;

import controls.ButtonController;

import filter.ChipGroupFragment;
import filter.PoiFilterController;

import app.callbacks.MultiCallback;

import app.constraint.ConstraintSetBuilder;

import app.mapsheet.LayoutReadyListener;

/**
 * Map screen that builds one marker layer per selected category, plus a bottom sheet holding
 * category filter chips and a button row.
 */
public class GoogleMapsCarTransporter extends MapActivity {
	public float showPointsZoom;
	public float unClusterZoom;

	public TileManager markerManager;

	@Override
	public final void onMapReady(MapLayers googleMap) {
		super.onMapReady(googleMap);
		map.setMarkerListener(new MapInfoSheet(this));
	}

	@Override
	public final void initViews() {
		super.initViews();
		// These zoom thresholds are read once and passed to every layer created below.
		showPointsZoom = prefs.getFloat("car_transporter_g_maps_show_points_zoom", 8.0f);
		unClusterZoom = prefs.getFloat("car_transporter_g_maps_un_cluster_zoom", 9.0f);
		BottomSheetView sheet = findViewById(2131296565);
		SortOrder sortOrder = new SortOrder(4);
		MapIconProvider carTransporterIconProvider = new MapIconProvider(this);
		ActionRequest carTransporterClickHandler = new ActionRequest(this, sortOrder, carTransporterIconProvider, 17, false);
		MapScreenState screenState = new MapScreenState(this);
		markerManager = new TileManager(map);
		JSONObject categories;
		try {
			// The selection is a JSON object keyed by category id strings. On the first run the
			// eight default ids are written back to prefs.
			String settings = prefs.getString("g_maps_car_transporter_selected_category", null);
			if (settings == null) {
				categories = new JSONObject();
				categories.put(String.valueOf(302), true);
				categories.put(String.valueOf(301), true);
				categories.put(String.valueOf(304), true);
				categories.put(String.valueOf(300), true);
				categories.put(String.valueOf(303), true);
				categories.put(String.valueOf(309), true);
				categories.put(String.valueOf(310), true);
				categories.put(String.valueOf(311), true);
				prefsEditor.putString("g_maps_car_transporter_selected_category", categories.toString()).apply();
			} else {
				categories = new JSONObject(settings);
			}
			// "-1" and "-2" are added only in memory, after saving, so they never reach the stored
			// selection.
			categories.put("-1", true);
			if (MainActivityOK.appState.subscriptionPriority == 1) {
				categories.put("-2", true);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		// Always true, since "-1" has just been added.
		if (categories.length() != 0) {
			Iterator<String> iterator = categories.keys();
			ArrayList<Short> list = new ArrayList<>();
			if (iterator.hasNext()) {
				sheetView.setVisibility(View.VISIBLE);
			}
			while (iterator.hasNext()) {
				// Keys must parse as short values. Any other key throws NumberFormatException,
				// which is not caught here.
				short shortValue = Short.parseShort(iterator.next());
				// Categories the manager already holds are skipped entirely and are not dispatched
				// again.
				if (!markerManager.hasCategory(shortValue)) {
					if (!list.contains((short)254)) {
						ClusterIconFactory iconFactory = markerManager.addLayer(activity, "", shortValue, false, true, showPointsZoom, unClusterZoom, 
						carTransporterClickHandler, screenState, null).iconFactory;
						Drawable drawableForCategory = TextFormatter.getDrawableForCategory(activity, shortValue);
						if (drawableForCategory != null) {
							iconFactory.markerIcon = MapsUtils.bitmapDescriptorFromBitmap(UiUtils.drawableToBitmap(drawableForCategory));
						} else {
							iconFactory.markerIcon = null;
						}
						drawableForCategory = TextFormatter.getDrawableForCategory(activity, shortValue);
						ButtonController clusterButton = iconFactory.buttonController;
						if (drawableForCategory != null) {
							((CadenceButton) clusterButton.buttonView).setMainDrawable(drawableForCategory, null);
						} else {
							iconFactory.markerIcon = null;
						}
						clusterButton.selected = false;
						clusterButton.setColor(Color.parseColor("#AE9775"));
						iconFactory.markerListener = new MapInfoSheet(this);
					}
					// For these ids, the cluster offsets of the cached style are reset to zero.
					if (shortValue == 305 || shortValue == 306 || shortValue == 307 || shortValue == 308 || shortValue == 254) {
						if (((MapLayers)markerManager.cache).get(shortValue) != null) {
							MarkerStyle markerStyle = (MarkerStyle)((MapConfig)(((MapLayers)markerManager.cache).get(shortValue))).style;
							if (markerStyle != null) {
								markerStyle.clusterX = 0.0f;
								markerStyle.clusterY = 0.0f;
							}
						}
					}
					list.add(shortValue);
				}
			}
			// Category 254 is dispatched on its own with a separate task. The rest go in one
			// batch.
			if (list.contains((short)254)) {
				list.remove(Short.valueOf((short)254));
				SessionHelper.dispatch(activity, new TaskDispatcher(this, carTransporterClickHandler, screenState, 4), (short)254);
			}
			SessionHelper.dispatch(activity, new MultiCallback(15, this, list), (Object[])list.toArray());
		}
		// The filter wraps the same object, so the in-memory "-1" and "-2" keys are visible to it.
		JsonKeyFilter filter = new JsonKeyFilter(categories, 0);
		MapIconProvider chipIconProvider = new MapIconProvider(this);
		PoiFilterController poiFilterController = new PoiFilterController(activity, sheet);
		poiFilterController.showCounters = true;
		FilterClickListener filterClickListener = new FilterClickListener(this, poiFilterController, carTransporterClickHandler, screenState, false);
		poiFilterController.selectAllChecked = true;
		poiFilterController.selectAllHidden = false;
		ChipGroupFragment categoryGroup = new ChipGroupFragment();
		categoryGroup.title = getString(2131886168);
		categoryGroup.sortOrder = sortOrder;
		categoryGroup.iconProvider = carTransporterIconProvider;
		categoryGroup.clickListener = filterClickListener;
		categoryGroup.filter = filter;
		categoryGroup.chipIconProvider = chipIconProvider;
		// Chip groups: 300 and 309 first, then six more ids. The third group, added only for
		// subscription priority 1 or 2, holds ids that are not in the default selection.
		categoryGroup.categoryIds = new short[] {300, 309};
		poiFilterController.addCategory(categoryGroup);
		ChipGroupFragment categoryGroup2 = new ChipGroupFragment();
		categoryGroup2.title = getString(2131886169);
		categoryGroup2.sortOrder = sortOrder;
		categoryGroup2.iconProvider = carTransporterIconProvider;
		categoryGroup2.clickListener = filterClickListener;
		categoryGroup2.filter = filter;
		categoryGroup2.chipIconProvider = chipIconProvider;
		categoryGroup2.categoryIds = new short[] {301, 302, 303, 304, 310, 311};
		poiFilterController.addCategory(categoryGroup2);
		if (MainActivityOK.appState.subscriptionPriority == 1 || MainActivityOK.appState.subscriptionPriority == 2) {
			ChipGroupFragment categoryGroup3 = new ChipGroupFragment();
			categoryGroup3.title = getString(2131886167);
			categoryGroup3.sortOrder = sortOrder;
			categoryGroup3.iconProvider = carTransporterIconProvider;
			categoryGroup3.filter = filter;
			categoryGroup3.chipIconProvider = chipIconProvider;
			categoryGroup3.clickListener = filterClickListener;
			categoryGroup3.categoryIds = new short[] {305, 306, 307, 308, 254};
			poiFilterController.addCategory(categoryGroup3);
		}
		poiFilterController.createView();
		CadenceTextView textView = sheet.findViewById(2131296584);
		textView.setText(getString(2131886166));
		CadenceButton button2 = sheet.findViewById(2131296583);
		SlidingPanelLayout sheetLayout = new SlidingPanelLayout(activity);
		sheetLayout.setId(View.generateViewId());
		sheetLayout.getRootContainer().setBackgroundColorTint(AppColors.buttonColor);
		sheetLayout.stateListeners.add(new ButtonStateBinder(this, textView, button2, sheetLayout, 1));
		button2.setOnClickListener(new ExpandListener(sheetLayout, 0));
		CadenceLinearLayout linearLayout = new CadenceLinearLayout(activity);
		// 1 is LinearLayout.VERTICAL.
		linearLayout.setOrientation(1);
		int tint = AppColors.tintColor;
		linearLayout.setBackgroundColorTint(tint);
		CadenceButton carTransporterWebButton = new CadenceButton(activity);
		carTransporterWebButton.setText(getString(2131886762));
		carTransporterWebButton.setTextSize(15.0f);
		carTransporterWebButton.setTextColor(AppColors.overlayColor);
		carTransporterWebButton.setCompoundDrawablePadding((int)ButtonHelper.applyStyle(activity, 2131230736, carTransporterWebButton, 8388627, 22.0f));
		carTransporterWebButton.setPaddingHorizontal((int)UiUtils.dpToPx(20.0f));
		carTransporterWebButton.setBackgroundColorTint(tint);
		carTransporterWebButton.setCompoundDrawableBounds(0, (int)ButtonHelper.applyIcon(activity, 2131166080, carTransporterWebButton, 0, 25.0f), 
		(int)UiUtils.dpToPx(25.0f));
		carTransporterWebButton.setCompoundTintColor(0, AppColors.iconColor);
		carTransporterWebButton.enableMarquee(true);
		carTransporterWebButton.setOnClickListener(new ClickHandler(4, this, sheet));
		linearLayout.addView(carTransporterWebButton, new ViewGroup.LayoutParams(-1, (int)UiUtils.dpToPx(48.0f)));
		sheetLayout.addView(linearLayout, new ViewGroup.LayoutParams(-1, -2));
		// This goes into the sheet container, because BottomSheetView redirects children there.
		// That is why the constraints below are applied to getBottomSheetRoot. The height of 0
		// lets those top and bottom constraints size the panel.
		sheet.addView(sheetLayout, new ViewGroup.LayoutParams(-1, 0));
		ConstraintSetBuilder builder = new ConstraintSetBuilder();
		builder.cloneFrom(sheet.getBottomSheetRoot());
		builder.connect(sheetLayout.getId(), 3, 2131296566, 4);
		builder.connect(sheetLayout.getId(), 4, 0, 4);
		builder.applyTo(sheet.getBottomSheetRoot());
		// Final sizing waits for the panel's first layout pass.
		sheetLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, sheetLayout, 4));
		sheet.addListener(new SheetStateCallback(1, this, sheetLayout));
	}
}
