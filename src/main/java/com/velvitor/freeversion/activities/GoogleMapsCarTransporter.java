/*
 * Sets up a map screen that loads category points into a tile manager and builds a category filter
 * inside a BottomSheetView. setupMapControls reads zoom thresholds and the selected category ids
 * from preferences, writing a default selection when none is stored. It then loads markers for
 * each id the tile manager lacks; category 254 is loaded on its own and the rest in one batch
 * call. The same categories object then drives a chip filter of two or three groups. A sliding
 * panel with a link button is placed inside the sheet and tied to the sheet's offset listeners.
 */
package com.velvitor.freeversion.activities;

import app.ui2.AppColors;

import android.support.v4.media.session.PointsApi;

import app.ui3.TaskDispatcher;

import app.route.ui.TileManager;

import app.mapsheet.MapActivity;
import app.mapsheet.SlidingPanelLayout;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import app.auth.ErrorCallback2;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.e_2;
import com.google.android.gms.internal.ads.FilterClickListener;
import com.google.android.gms.internal.ads.yb;
import com.google.android.libraries.places.internal.b_2;
import com.google.protobuf.I_2;
import com.velvitor.MainActivityOK;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

import app.markers.MarkerStyle;

import app.markers.ClusterIconFactory;

import app.mapconfig.MapConfig;

import app.dimens.UiUtils;

import java.util.ArrayList;
import java.util.Iterator;

import app.ui4.ActionHandler;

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

import views.ResultCallback2;

import app.filter.CategoriesChooser;
import app.filter.FilterConfig;

import app.callbacks.MultiCallback;

import app.constraint.ConstraintSetBuilder;

import app.mapsheet.LayoutReadyListener;

public class GoogleMapsCarTransporter extends MapActivity {
    /** Read by the screens before they touch this class; no other meaning. */
    public static final int INITIAL_VALUE = 0;
	public float showPointsZoom;
	public float unClusterZoom;

	public TileManager markerManager;

	@Override
	public final void onNativeAdLoaded(yb googleMap) {
		super.onNativeAdLoaded(googleMap);
		// After the parent's handling, each loaded map gets a MapInfoSheet over this activity as
		// its callback.
		googleMap.setMapCallback(new MapInfoSheet(this));
	}

	@Override
	public final void setupMapControls() {
		super.setupMapControls();
		// The thresholds are passed to every loadTile call below; 8 and 9 apply when the
		// preferences hold none.
		showPointsZoom = prefs.getFloat("car_transporter_g_maps_show_points_zoom", 8.0f);
		unClusterZoom = prefs.getFloat("car_transporter_g_maps_un_cluster_zoom", 9.0f);
		BottomSheetView sheet = findViewById(2131296565);
		ActionHandler sortOrder = new ActionHandler(this, 4);
		MapIconProvider carTransporterIconProvider = new MapIconProvider(this);
		I_2 carTransporterClickHandler = new I_2(this, sortOrder, carTransporterIconProvider, 17, false);
		MapScreenState screenState = new MapScreenState(this);
		// Created afresh on each call, so the contains test below only sees tiles loaded earlier
		// in this same loop.
		markerManager = new TileManager(googleMap);
		JSONObject categories;
		try {
			String settings = prefs.getString("g_maps_car_transporter_selected_category", null);
			// With nothing stored, eight ids are selected by default and written back with apply,
			// so the next start parses them from the string instead.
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
			// -1, and -2 for role 1, are added after the save, so they are never stored; they
			// still take part in the loop below as ids.
			categories.put("-1", true);
			if (MainActivityOK.config.role == 1) {
				categories.put("-2", true);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		if (categories.length() != 0) {
			Iterator<String> iterator = categories.keys();
			ArrayList<Short> list = new ArrayList<>();
			if (iterator.hasNext()) {
				sheetView.setVisibility(View.VISIBLE);
			}
			while (iterator.hasNext()) {
				// Keys must parse as shorts; "-1" gives -1. A non-numeric key throws
				// NumberFormatException, which nothing here catches.
				short shortValue = Short.parseShort(iterator.next());
				// Ids already in the manager are skipped entirely and do not join the list.
				if (!markerManager.contains(shortValue)) {
					// 254 gets no tile here; its points are fetched separately after the loop.
					if (shortValue != 254) {
						ClusterIconFactory iconFactory = markerManager.loadTile(activity, "", shortValue, false, true, showPointsZoom, unClusterZoom, 
						carTransporterClickHandler, screenState, null).iconFactory;
						Drawable drawableForCategory = PointsApi.categoryIcon(activity, shortValue);
						if (drawableForCategory != null) {
							// The marker icon is a bitmap descriptor made from the category
							// drawable, or null when the category has none.
							iconFactory.icon = e_2.m(UiUtils.drawableToBitmap(drawableForCategory));
						} else {
							iconFactory.icon = null;
						}
						// The drawable is fetched again to become the cluster button's primary
						// drawable.
						drawableForCategory = PointsApi.categoryIcon(activity, shortValue);
						ResultCallback2 clusterButton = iconFactory.view;
						if (drawableForCategory != null) {
							((CadenceButton) clusterButton.button).setPrimaryDrawables(drawableForCategory, null);
						} else {
							iconFactory.icon = null;
						}
						clusterButton.selected = false;
						// Every cluster button loaded here shares this one color and starts
						// unselected.
						clusterButton.setColor(Color.parseColor("#AE9775"));
						iconFactory.controller = new MapInfoSheet(this);
					}
					// For 305 to 308 and 254, the cached entry's marker style offsets are reset to
					// zero when the entry and its style exist.
					if (shortValue == 305 || shortValue == 306 || shortValue == 307 || shortValue == 308 || shortValue == 254) {
						if (((yb)markerManager.cache).r(shortValue) != null) {
							MarkerStyle markerStyle = (MarkerStyle)((MapConfig)(((yb)markerManager.cache).r(shortValue))).style;
							if (markerStyle != null) {
								markerStyle.offsetX = 0.0f;
								markerStyle.offsetY = 0.0f;
							}
						}
					}
					// Only ids handled in this call join the list.
					list.add(shortValue);
				}
			}
			if (list.contains((short)254)) {
				// Short.valueOf is needed: a plain short argument would widen to int and select
				// remove(int index) instead of removing the element.
				list.remove(Short.valueOf((short)254));
				// With ids 300, 254 and -1, this makes one loadPoints call for 254, and the batch
				// below covers 300 and -1.
				PointsApi.loadPoints(activity, (short)254, false, false, (ErrorCallback2) new TaskDispatcher(this, carTransporterClickHandler, screenState, 4));
			}
			PointsApi.loadPointsOfCategories(new MultiCallback(15, this, list), activity, false, false, (Object[])list.toArray());
		}
		// The predicate reads the same categories object used for loading, with -1 and -2
		// included.
		JsonKeyFilter filter = new JsonKeyFilter(categories, 0);
		MapIconProvider chipIconProvider = new MapIconProvider(this);
		CategoriesChooser poiFilterController = new CategoriesChooser(activity, sheet);
		poiFilterController.showCounters = true;
		// One click listener serves every group and shares the click handler and screen state used
		// for the markers.
		FilterClickListener filterClickListener = new FilterClickListener(this, poiFilterController, carTransporterClickHandler, screenState, false);
		poiFilterController.selectAllChecked = true;
		poiFilterController.selectAllHidden = false;
		FilterConfig categoryGroup = new FilterConfig();
		categoryGroup.title = getString(2131886168);
		// Each group gets the same data source, icon providers, click listener and predicate; only
		// the title and the ids differ.
		categoryGroup.dataSource = sortOrder;
		categoryGroup.iconProvider = carTransporterIconProvider;
		categoryGroup.clickHandler = filterClickListener;
		categoryGroup.filterPredicate = filter;
		categoryGroup.scrollListener = chipIconProvider;
		// Chip groups: 300 and 309 first, then six more ids. The third group, added only for
		// role 1 or 2, holds ids that are not in the default selection.
		categoryGroup.ids = new short[] {300, 309};
		poiFilterController.addCategory(categoryGroup);
		FilterConfig categoryGroup2 = new FilterConfig();
		categoryGroup2.title = getString(2131886169);
		categoryGroup2.dataSource = sortOrder;
		categoryGroup2.iconProvider = carTransporterIconProvider;
		categoryGroup2.clickHandler = filterClickListener;
		categoryGroup2.filterPredicate = filter;
		categoryGroup2.scrollListener = chipIconProvider;
		categoryGroup2.ids = new short[] {301, 302, 303, 304, 310, 311};
		poiFilterController.addCategory(categoryGroup2);
		// Role 2 gets the third group but not the -2 key added above.
		if (MainActivityOK.config.role == 1 || MainActivityOK.config.role == 2) {
			FilterConfig categoryGroup3 = new FilterConfig();
			categoryGroup3.title = getString(2131886167);
			categoryGroup3.dataSource = sortOrder;
			categoryGroup3.iconProvider = carTransporterIconProvider;
			categoryGroup3.filterPredicate = filter;
			categoryGroup3.scrollListener = chipIconProvider;
			categoryGroup3.clickHandler = filterClickListener;
			categoryGroup3.ids = new short[] {305, 306, 307, 308, 254};
			poiFilterController.addCategory(categoryGroup3);
		}
		poiFilterController.createView();
		CadenceTextView textView = sheet.findViewById(2131296584);
		textView.setText(getString(2131886166));
		CadenceButton button2 = sheet.findViewById(2131296583);
		SlidingPanelLayout sheetLayout = new SlidingPanelLayout(activity);
		sheetLayout.setId(View.generateViewId());
		sheetLayout.getRootContainer().setBackgroundColorTint(AppColors.buttonColor);
		// A state listener on the panel is given the title view, button2 and the panel itself.
		sheetLayout.stateListeners.add(new ButtonStateBinder(this, textView, button2, sheetLayout, 1));
		// button2's clicks go to an ExpandListener bound to the panel.
		button2.setOnClickListener(new ExpandListener(sheetLayout, 0));
		CadenceLinearLayout linearLayout = new CadenceLinearLayout(activity);
		linearLayout.setOrientation(1);
		int tint = AppColors.tintColor;
		linearLayout.setBackgroundColorTint(tint);
		CadenceButton carTransporterWebButton = new CadenceButton(activity);
		carTransporterWebButton.setText(getString(2131886762));
		carTransporterWebButton.setTextSize(15.0f);
		carTransporterWebButton.setTextColor(AppColors.overlayColor);
		carTransporterWebButton.setCompoundDrawablePadding((int)b_2.u(activity, 2131230736, carTransporterWebButton, 8388627, 22.0f));
		carTransporterWebButton.setPaddingHorizontal((int)UiUtils.dpToPx(20.0f));
		carTransporterWebButton.setBackgroundColorTint(tint);
		carTransporterWebButton.setCompoundDrawableBounds(0, (int)b_2.b(activity, 2131166080, carTransporterWebButton, 0, 25.0f), 
		(int)UiUtils.dpToPx(25.0f));
		carTransporterWebButton.setCompoundTintColor(0, AppColors.iconColor);
		carTransporterWebButton.enableMarquee(true);
		// The web button's clicks go to a ClickHandler that holds the sheet.
		carTransporterWebButton.setOnClickListener(new ClickHandler(4, this, sheet));
		// A width of -1 fills the parent; the height is fixed at 48 dp.
		linearLayout.addView(carTransporterWebButton, new ViewGroup.LayoutParams(-1, (int)UiUtils.dpToPx(48.0f)));
		sheetLayout.addView(linearLayout, new ViewGroup.LayoutParams(-1, -2));
		// The sheet already redirects children, so this addView puts the panel into its container.
		// The zero height leaves the size to the constraints set next.
		sheet.addView(sheetLayout, new ViewGroup.LayoutParams(-1, 0));
		ConstraintSetBuilder builder = new ConstraintSetBuilder();
		// The set is cloned from the container because the container is the panel's actual parent.
		builder.clone(sheet.getBottomSheetRoot());
		builder.connect(sheetLayout.getId(), 3, 2131296566, 4);
		builder.connect(sheetLayout.getId(), 4, 0, 4);
		builder.applyTo(sheet.getBottomSheetRoot());
		sheetLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, sheetLayout, 4));
		// Registered as an offset listener, so BottomSheetView.notifyListeners calls it whenever
		// the sheet reports a move.
		sheet.addListener(new SheetStateCallback(1, this, sheetLayout));
	}
}
