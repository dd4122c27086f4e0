/*
 * Shows ban areas and markers loaded from resource files, plus a toggle button that drives them.
 * setupMapControls adds a red polygon overlay and flattens its points into one list, which it
 * passes to a delayed ListUpdater. It then fills the three dialogs slots with marker layers that
 * share one BanRegistry. Marker taps and toggle clicks both go through the same MenuClickListener,
 * which holds the sheet icon and the "currently viewed" button.
 */
package com.velvitor.freeversion.activities;

import app.admin.AdminApi;

import app.mapsheet.MapActivity;

import app.ui.ClickDispatcher;
import app.ui.LongClickHandler;

import app.ui2.AppColors;

import app.dimens.UiUtils;

import app.maps.MenuClickListener;

import app.bans.BanRegistry;

import app.layers.LayerItem;
import app.layers.ServiceItem;

import app.markers.BanMarker;
import app.shapes.BanPolygon;
import mapmodel.BitmapDescriptor;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.bumptech.glide.e_2;
import util.ListUpdater;
import com.google.android.libraries.places.internal.b_2;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.xmlpull.v1.XmlPullParserException;

public class GoogleMapsMytoActivity extends MapActivity {

	@Override
	public final void onNativeAdLoaded(com.google.android.gms.internal.ads.yb googleMap2) {
		super.onNativeAdLoaded(googleMap2);

		locateButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(activity, 2131165798), 0);
		locateButton.setCompoundTintColor(0, AppColors.warningColor);
		locateButton.setClicked(false);

		final com.google.android.gms.internal.ads.yb googleMap = googleMap2;
		googleMap.C();
	}

	public static final int DEFAULT_VALUE = 0;

	@Override
	public final void setupMapControls() {
		// dialogs is a final field set up when the instance is created, so the array already
		// exists here even though it is declared below.
		ServiceItem[] layers = dialogs;
		super.setupMapControls();

		View ssv;
		CadenceButton ssb;
		rootLayout.removeViewAt(2);

		ssv = findViewById(R.id.close_sheet_icon);
		ssb = (CadenceButton) findViewById(R.id.currently_viewed);

		ssb.setCompoundDrawableBounds(0, (int) b_2.b(activity, 2131165490, ssb, 0, 27f), (int) UiUtils.dpToPx(27f));
		ssb.setCompoundTintColor(0, AppColors.warningColor);
		ssv.setAlpha(0);
		// Every ServiceItem built below gets this same registry, and the toggle button's
		// ClickDispatcher does too.
		BanRegistry lrl = new BanRegistry(googleMap);

		MenuClickListener llr = new MenuClickListener(this, ssv, ssb, 1);

		try {
			ServiceItem overlayLayer = new ServiceItem(googleMap, 2131820565, activity, lrl);
			// The style is set before addToMap(): solid red fill, no stroke, full opacity.
			BanPolygon op = new BanPolygon();
			op.strokeWidth = 0;
			op.fillColor = Color.RED;
			op.opacity = 1f;
			overlayLayer.setPolygonStyle(op);
			overlayLayer.addToMap();

			// Each element collectPoints puts into llt must itself be an ArrayList. The loop below
			// casts every element, and t2 ends up as their concatenation, for example [[a,b],[c]]
			// becomes [a,b,c].
			ArrayList<ArrayList> arrayLists = new ArrayList<>();
			ArrayList llt = new ArrayList<>();
			for (LayerItem mm : (ArrayList<LayerItem>) overlayLayer.layer.entries) {
				ServiceItem.collectPoints(mm, llt);
			}
			arrayLists.addAll(llt);
			final ArrayList t2 = new ArrayList<>();
			for (ArrayList arrayList : arrayLists) {
				t2.addAll(arrayList);
			}

			// new Handler() posts to the current thread's looper, so the ListUpdater runs about
			// 100 ms later on that same thread.
			new Handler().postDelayed(new ListUpdater(2, this, t2), 100);

			layers[0] = new ServiceItem(googleMap, 2131820601, activity, lrl);
			// Taps on this layer's markers go to llr, which also holds ssv and the first ssb
			// button.
			layers[0].layer.markerGroup.listener = llr;
			layers[0].addToMap();
			BitmapDescriptor indicatorLayer = e_2.m(
					UiUtils.drawableToBitmap(
							AdminApi.loadDrawableResource(activity,
									2131165986)));
			// Every marker in layer 0 is given the same icon descriptor, which is built once
			// above.
			for (BanMarker polylineWrapper :
					Collections.unmodifiableCollection(layers[0].layer.markerGroup.markers)) {
				polylineWrapper.setIcon(indicatorLayer);
			}
			(layers[1] = new ServiceItem(googleMap, 2131820599, activity, lrl)).addToMap();
			(layers[2] = new ServiceItem(googleMap, 2131820600, activity, lrl)).addToMap();
		} catch (XmlPullParserException | IOException e) {
			// If a layer fails, the error is only printed. Slots not yet assigned stay null, and
			// the toggle button below is still wired.
			e.printStackTrace();
		}

		// ssb is reassigned here. llr keeps the "currently viewed" button, while the click
		// handlers go on the toggle button.
		ssb = (CadenceButton) findViewById(R.id.toggle_markers);
		ssb.setOnClickListener(new ClickDispatcher(this, lrl, llr, ssb, 15));
		ssb.setOnLongClickListener(new LongClickHandler(5, this, ssb));
	}

	public final ServiceItem[] dialogs = new ServiceItem[3];

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Only one child is removed here, unlike the sibling screens, which remove two in
		// onCreate.
		rootLayout.removeViewAt(8);
	}
}
