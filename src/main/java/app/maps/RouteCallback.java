/*
 * Handles a failed request for the car-transporter map. The host's r field is cast to
 * GoogleMapsCarTransporter, whose sheet view is hidden on every error. Only code 400 also reloads
 * a tile with the stored code, request and state.
 */
package app.maps;

import android.view.View;

import com.google.android.gms.internal.ads.Lc;
import com.google.protobuf.I_2;
import com.velvitor.freeversion.activities.GoogleMapsCarTransporter;

import app.auth.ErrorCallback2;

public final class RouteCallback implements ErrorCallback2 {
    public final I_2 request;
    public final Lc host;
    public final short code;
    public final MapScreenState state;
    public RouteCallback(Lc val, short val2, I_2 req, MapScreenState st) {
        this.host = val;
        this.code = val2;
        this.request = req;
        this.state = st;
    }

    @Override
    public final void onError(short i, String mss) {
        Lc map = this.host;
        GoogleMapsCarTransporter googleMapsCarTransporter = (GoogleMapsCarTransporter) map.r;
        googleMapsCarTransporter.sheetView.setVisibility(View.GONE);
        // For 400, mss goes to loadTile together with both flags false and the activity's two zoom
        // settings; any other code only hides the sheet.
        if (i == 400) {
            googleMapsCarTransporter.markerManager.loadTile(googleMapsCarTransporter.activity, mss, this.code, false, false, (float)googleMapsCarTransporter.showPointsZoom, googleMapsCarTransporter.unClusterZoom, this.request, this.state, null);
        }
    }
}
