/*
 * Moves the map camera to a route's bounds once the sheet accepts the tapped cluster item. When
 * host.showDetails succeeds, the route becomes the sheet's selected ban and the shape clusterer
 * gets a KindFilter for the route's group. In landscape the camera gets a computed zoom and a
 * center shifted west. Otherwise it fits the bounds directly.
 */
package app.route.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.internal.ads.lp;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.cadence.KindFilter;
import app.camera.CameraUpdates;
import app.cluster.ClusterItem;
import app.cluster.ClusterListener;
import app.dimens.UiUtils;

public final class CameraFitListener implements ClusterListener {

    public final TrafficBan route;
    public final View view;
    public final TrafficBanSheet host;
    public final LatLngBounds bounds;

    public CameraFitListener(TrafficBanSheet host,
                             TrafficBan route,
                             View view,
                             LatLngBounds bounds) {
        this.host = host;
        this.route = route;
        this.view = view;
        this.bounds = bounds;
    }

    @Override
    public void onResult(lp result, ClusterItem item) {
        TrafficBanSheet host = this.host;
        // If showDetails returns false, nothing happens, not even selection.
        if (host.showDetails(item, host.showTimeStatus, route, host.sessionId, view)) {
            RouteGroup session = host.findGroup(route);
            host.selectedBan = route;
            KindFilter filter = new KindFilter(session, 1);
            lp collection = host.shapeClusterer;
            collection.i = filter;
            collection.c();
            if (host.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Fit the bounds into 60% of the width and shift the center so the route stays clear of the sheet.
                Activity activity = host.activity;
                int[] activitySize = UiUtils.getScreenSizeOfActivity(activity);
                int width = (int) UiUtils.percentOf(60, activitySize[0]);
                int height = activitySize[1];
                DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                // Zoom is the smaller of two fits. Each is log2 of the screen size in 256-dp tiles
                // divided by the bounds' share of the world. Height is measured against the
                // Mercator span over π. Width is measured against the longitude span over 360,
                // adding 360 when the span wraps the antimeridian. The result is capped at 20 and
                // truncated. Example: 600 px at density 2 over 20° gives log2(1.17 / 0.056) ≈ 4.4,
                // so zoom 4.
                float zoom = (int) Math.min(Math.min(Math.log((double) height / (displayMetrics.density * 256.0F) / ((TrafficBanSheet.mercatorY(bounds.northeast.latitude) - TrafficBanSheet.mercatorY(bounds.southwest.latitude)) / Math.PI)) / 0.6931471805599453, Math.log((double) width / (displayMetrics.density * 256.0F) / ((bounds.northeast.longitude - bounds.southwest.longitude + (bounds.northeast.longitude - bounds.southwest.longitude < 0.0 ? 360.0 : 0.0)) / 360.0)) / 0.6931471805599453), 20.0);
                // The shift is 30% of the fitted width in pixels divided by 2^zoom·256/170. At 600
                // px and zoom 4 that is 180 / 24.1 ≈ 7.5 degrees, taken off the center longitude.
                double shiftLng = UiUtils.percentOf(60, activitySize[0]) * 30.0 / 100.0 / (Math.pow(2.0, zoom) * 256.0 / 170.0);
                LatLng latLng = new LatLng(bounds.getCenter().latitude, bounds.getCenter().longitude - shiftLng);
                host.map.j(CameraUpdates.newLatLngZoom(latLng, zoom));
            } else {
                // Portrait uses a plain bounds fit with no offset.
                host.map.j(CameraUpdates.forBounds(bounds));
            }
        }
    }
}
