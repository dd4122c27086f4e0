/*
 * Handles an error response for a map tile request on the screen stored in holder.owner. It hides
 * that screen's sheet view, and when the response code is 400 it asks the screen's tile cache to
 * load the tile keyed by the stored code, using the response text and the screen's activity,
 * point-selection listener and layer callback. Both branches of the mode switch run the same
 * steps, so mode does not change the outcome.
 */
package app.map.listeners;

import app.auth.ErrorCallback2;
import app.holders.MapHolder;
import app.maps.MapScreenState;
import app.mapsheet.MapActivity;
import app.route.ui.TileManager;

import android.view.View;

import com.velvitor.paidversion.GoogleMapsOK;

public final class GoogleMapsResponseCallback implements ErrorCallback2 {
	public final short code;
	public final MapHolder holder;
	public final int mode;

	public GoogleMapsResponseCallback(MapHolder holder, short code, int mode) {
		this.holder = holder;
		this.code = code;
		this.mode = mode;
	}

	@Override
	public final void onError(short code, String text){
		switch (mode){
			case 0:
				int defaultState = GoogleMapsOK.DEFAULT_STATE;
				// holder.owner must be a GoogleMapsOK, or the cast throws ClassCastException
				// before the sheet is hidden.
				GoogleMapsOK googleMaps = (GoogleMapsOK)holder.owner;
				googleMaps.sheetView.setVisibility(View.GONE);
				// The parameter is the response code. this.code is the tile key passed to
				// loadTile.
				if(code == 400) {
					TileManager tileManager = googleMaps.cache;
					MapActivity mapActivity = googleMaps.activity;
					MapScreenState mapScreenState = googleMaps.layerCallback;
					// For any code other than 400, nothing is reloaded and the only effect is the
					// hidden sheet.
					tileManager.loadTile(mapActivity, text, this.code, false, false, googleMaps.pointSelectionListener, mapScreenState, null);
				}
				break;
			default:
				defaultState = GoogleMapsOK.DEFAULT_STATE;
				googleMaps = (GoogleMapsOK)holder.owner;
				googleMaps.sheetView.setVisibility(View.GONE);
				if(code == 400) {
					TileManager tileManager = googleMaps.cache;
					MapActivity mapActivity = googleMaps.activity;
					MapScreenState mapScreenState = googleMaps.layerCallback;
					tileManager.loadTile(mapActivity, text, this.code, false, false, googleMaps.pointSelectionListener, mapScreenState, null);
				}
				break;
		}
	}
}
