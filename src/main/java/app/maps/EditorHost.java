package app.maps;

import android.view.View;

import com.velvitor.customviews.bottomsheet.BottomSheetView;
import com.velvitor.freeversion.activities.GoogleMapsRefuelingActivity;

import app.auth.ErrorCallback2;
import app.bottomsheet.SheetState;
import app.markerdata.MarkerData;
import app.overlay.MapProjection;

/**
 * Answer of the stations of one fuel code (a card of the refuelling map, host the card's
 * RefuelClickListener): the progress view hides; on 400 the fuel cards sheet collapses and the
 * stations become the fuel code's layer on the map. A tapped station is loaded by its token and
 * shown in its sheet (StationSheetBuilder).
 */
public final class EditorHost implements ErrorCallback2, MapProjection {
    public final RefuelClickListener host;
    public final BottomSheetView sheet;
    public final short fuelType;

    public EditorHost(RefuelClickListener host, BottomSheetView sheet, short fuelType) {
        this.host = host;
        this.sheet = sheet;
        this.fuelType = fuelType;
    }

    @Override
    public void onError(short code, String message) {
        GoogleMapsRefuelingActivity map = (GoogleMapsRefuelingActivity) host.target;
        map.findViewById(2131296618).setVisibility(View.GONE);
        if (code == 400) {
            sheet.setState(SheetState.COLLAPSED_Y);
            map.sheetHelper.loadTile(map.activity, message, fuelType, false, false, this, null, null);
        }
    }

    @Override
    public void onMarkerSelected(MarkerData data) {
        GoogleMapsRefuelingActivity map = (GoogleMapsRefuelingActivity) host.target;
        android.support.v4.media.session.PointsApi.loadPointByToken(data.point.type, new StationSheetBuilder(host, fuelType), map.activity, data.point.name, true);
    }
}
