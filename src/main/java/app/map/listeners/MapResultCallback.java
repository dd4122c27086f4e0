/*
 * Serves the map screen as both its marker-selection handler and its error callback. On marker
 * selection it shows the sheet and, unless ViewHelpers.activeFlag is already set, sets the flag
 * and loads the point's details into a MultiRoleHelper built for that sheet. On an error with code
 * 400, mode picks the recovery: mode 1 reloads tile 254 and zeroes its offsets, while any other
 * mode has the response text parsed into the tile cache and reapplies the selected categories.
 * Every error first hides the sheet.
 */
package app.map.listeners;

import app.auth.BasePoint;
import app.auth.ErrorCallback2;
import app.cadence.support.MultiRoleHelper;
import app.mapconfig.MapConfig;
import app.markerdata.MarkerData;
import app.overlay.MapProjection;
import app.markers.MarkerStyle;
import app.markers.BanMarker;
import app.maps.MapScreenState;
import app.mapsheet.MapActivity;
import app.parking.sheet.ViewHelpers;
import app.route.ui.TileManager;
import app.tasks.ResponseParseTask;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.yb;
import com.google.android.gms.maps.model.LatLng;
import com.velvitor.paidversion.GoogleMapsOK;

import java.util.ArrayList;

public final class MapResultCallback implements MapProjection, ErrorCallback2 {
	public final GoogleMapsOK map;
	public final int mode;

	public MapResultCallback(GoogleMapsOK map, int mode) {
		this.mode = mode;
		this.map = map;
	}

	@Override
	public void onMarkerSelected(MarkerData lastLoadedPoi){
		int defaultState = GoogleMapsOK.DEFAULT_STATE;
		MapActivity mapActivity = map;
		ConstraintLayout rootLayout = mapActivity.rootLayout;
		View sheetView = mapActivity.sheetView;
		BasePoint point = lastLoadedPoi.point;
		BanMarker userMarker = mapActivity.userMarker;
		// With no user marker, the position falls back to a LatLng built from Double.MAX_VALUE for
		// both parts, so MultiRoleHelper always gets a non-null position.
		LatLng markerPosition = userMarker != null ?
						userMarker.getPosition() :
						new LatLng(Double.MAX_VALUE, Double.MAX_VALUE);
		// The sheet is made visible even when the flag below blocks a second load, so a repeated
		// tap shows the sheet without reloading it.
		sheetView.setVisibility(View.VISIBLE);
		// only one sheet may be opened at a time
		if (!ViewHelpers.activeFlag) {
			ViewHelpers.activeFlag = true;
			MultiRoleHelper multiRoleHelper6 = new MultiRoleHelper(sheetView, rootLayout, mapActivity, markerPosition, point, 1);
			// Latitude and longitude are passed as separate arguments, with the helper and the
			// activity between them.
			android.support.v4.media.session.PointsApi.loadPointAt(point.location.latitude, multiRoleHelper6, mapActivity, point.location.longitude, false);
		}
	}

	@Override
	public void onError(short code, String text) {
		switch (mode) {
			case 1:
				int defaultState = GoogleMapsOK.DEFAULT_STATE;
				map.sheetView.setVisibility(View.GONE);
				if (code == 400) {
					TileManager tileManager = map.cache;
					MapActivity mapActivity = map.activity;
					MapScreenState lastScreenState = map.layerCallback;
					tileManager.loadTile(mapActivity, text, (short) 254, false, false, map.pointSelectionListener, lastScreenState, null);
					// Reads back the cache entry for key 254 and zeroes both offsets of its layer.
					// The casts throw if the entry is not a MapConfig or its layer is not a
					// MarkerStyle.
					MarkerStyle tile = (MarkerStyle) ((MapConfig) ((yb) map.cache.cache).r((short) 254)).layer;
					tile.offsetX = tile.offsetY = 0;
				}
				break;
			default:
				defaultState = GoogleMapsOK.DEFAULT_STATE;
				map.sheetView.setVisibility(View.GONE);
				if (code == 400) {
					TileManager tileManager = map.cache;
					MapActivity mapActivity = map.activity;
					// The response text and the tile cache go to ResponseParseTask, which is
					// executed with the activity as its only Context argument.
					new ResponseParseTask(text, (yb) tileManager.cache, null).execute(new Context[]{mapActivity});
					// The categories are reapplied right after execute is called, on this same
					// thread.
					int layerSettings = map.layerSettings;
					ArrayList<Short> selectedCategories = map.selectedCategories;
					// layerSettings 1 disables the selected categories, and any other value enables
					// them.
					if (layerSettings == 1) {
						for (Short category : selectedCategories)
							map.cache.disable(category);
					} else {
						for (Short category : selectedCategories)
							map.cache.enable(category);
					}
				}
				break;
		}
	}
}
