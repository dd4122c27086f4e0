/*
 * Selection filter bound to one marker. Selecting that marker sends each banItems listener of the
 * sheet a ClusterItem for the first active point, or for the first fallback point when none is
 * active. The sheet's shape clusterer is passed along with it.
 */
package app.route.ui;

import com.google.android.gms.internal.ads.lp;

import app.admin.MarkerSelectionFilter;
import app.cluster.ClusterItem;
import app.cluster.ClusterListener;
import app.markers.BanMarker;

import java.util.ArrayList;

public final class RouteUpdateListener implements MarkerSelectionFilter {

    public final BanMarker routeKey;
    public final ArrayList activePoints;
    public final ArrayList fallbackPoints;
    public final TrafficBanSheet host;

    public RouteUpdateListener(TrafficBanSheet host, BanMarker routeKey, ArrayList activePoints, ArrayList fallbackPoints) {
        this.host = host;
        this.routeKey = routeKey;
        this.activePoints = activePoints;
        this.fallbackPoints = fallbackPoints;
    }

    @Override
    public boolean onMarkerSelect(BanMarker marker) {
        // Other markers are ignored, yet true is returned for every marker.
        if (!routeKey.equals(marker)) return true;

        ArrayList<ClusterListener> listeners = (ArrayList<ClusterListener>) (ArrayList) host.banItems;
        for (ClusterListener item : listeners) {
            lp collection = host.shapeClusterer;
            if (!activePoints.isEmpty()) {
                item.onResult(collection, new ClusterItem(activePoints.get(0)));
            } else {
                // fallbackPoints must hold at least one point whenever activePoints is empty.
                item.onResult(collection, new ClusterItem(fallbackPoints.get(0)));
            }
        }
        return true;
    }
}
