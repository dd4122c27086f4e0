/*
 * Listener that reacts only to code 400. On that code it calls PointsApi.addPoint with the stored
 * context, position, category and label, the fixed string "points" and the wrapped listener. Any
 * other code is ignored, and the wrapped listener is not called here.
 */
package app.auth;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

public final class PointsResultCallback implements ResultListener {

    public final Context context;
    public final ResultListener callback;
    public final LatLng coordinates;
    public final short category;
    public final String label;

    public PointsResultCallback(ResultListener callback, Context context, LatLng latLng, String label, short category) {
        this.context = context;
        this.coordinates = latLng;
        this.category = category;
        this.label = label;
        this.callback = callback;
    }

    @Override
    public final void onResult(short code, String message) {
        if (code == 400) {
            ResultListener callback = this.callback;
            android.support.v4.media.session.PointsApi.addPoint(context, coordinates, category, label, "points", callback);
        }
    }
}
