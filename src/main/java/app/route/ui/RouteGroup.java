/*
 * Holds one point list and the bans routed over it, starting with the initial ban. currentRoute
 * can be changed after construction.
 */
package app.route.ui;

import app.markers.BanMarker;

import java.util.ArrayList;

public final class RouteGroup {

    public final ArrayList points;
    public final ArrayList routes;
    public BanMarker currentRoute;
    public final boolean visible;

    public RouteGroup(ArrayList points, TrafficBan initial, boolean visible) {
        this.points = points;
        this.routes = new ArrayList<>();
        routes.add(initial);
        this.visible = visible;
    }

}
