/*
 * Fans each cluster result out to every listener in the sheet's banItems, in list order, passing
 * the same result and item.
 */
package app.route.ui;

import com.google.android.gms.internal.ads.lp;

import app.cluster.ClusterItem;
import app.cluster.ClusterListener;

import java.util.ArrayList;

public final class ListenerBroadcaster implements ClusterListener {

    public final TrafficBanSheet host;

    public ListenerBroadcaster(TrafficBanSheet host) {
        this.host = host;
    }

    @Override
    public void onResult(lp result, ClusterItem item) {
        // banItems is read on every call, so listeners added to it later are reached too.
        ArrayList<ClusterListener> clusterItems = (ArrayList<ClusterListener>) (ArrayList) host.banItems;
        for (ClusterListener clusterItem : clusterItems) {
            clusterItem.onResult(result, item);
        }
    }

}
