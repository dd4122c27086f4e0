/*
 * Routes a marker selection to one of two handlers chosen by kind. Kind 0 passes the marker to
 * each entry of the sheet's groupItems. Any other kind hands the marker's MarkerData to the
 * projection of a ClusterIconFactory.
 */
package app.route.ui;

import app.admin.MarkerSelectionFilter;
import app.markers.BanMarker;
import app.markers.ClusterIconFactory;
import app.markerdata.MarkerData;

import java.util.ArrayList;
import java.util.HashMap;

public final class CallbackDispatcher implements MarkerSelectionFilter {

    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onMarkerSelect(BanMarker marker) {
        switch (kind) {
            case 0:
                // Each entry of groupItems is treated as a MarkerSelectionFilter. Their return
                // values are ignored, and the result is true.
                ArrayList<MarkerSelectionFilter> clusterListeners = (ArrayList<MarkerSelectionFilter>) (ArrayList) ((TrafficBanSheet) target).groupItems;
                for (MarkerSelectionFilter clusterListener : clusterListeners) {
                    clusterListener.onMarkerSelect(marker);
                }
                return true;

            default:
                ClusterIconFactory mapController = (ClusterIconFactory) target;
                boolean clusterVisibility = false;
                // Without a projection, nothing is notified and false is returned. The MarkerData
                // is looked up in the markerData map by marker, so an unknown marker yields null.
                if (mapController.projection != null) {
                    clusterVisibility = true;
                    mapController.projection.onMarkerSelected((MarkerData) ((HashMap) mapController.cacheLock.markerData).get(marker));
                }
                return clusterVisibility;
        }
    }
}
