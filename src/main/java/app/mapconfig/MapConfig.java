package app.mapconfig;

import android.content.Context;

import app.auth.BasePoint;
import app.bans.BanCollection;
import app.bans.BanRegistry;
import app.base.ActionWrapper;
import app.markerdata.MarkerData;
import app.markers.BanMarker;
import app.markers.ClusterIconFactory;
import app.markers.MarkerOptions;
import app.render.MarkerRenderer;
import app.route.ui.CallbackDispatcher;
import clusters.Cluster;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.gms.internal.ads.yb;

/**
 * One marker layer of the map (a category of points, by layerId): the map and marker registry it
 * draws with, whether its points are clustered, the renderer that holds its points (renderer) and
 * the icon factory that draws them, and the markers drawn (markers). The screens read the
 * renderer also as layer, style, markerStyle and r (cast to their own views of it); redraw and
 * clear bring those in line with renderer. settings holds the clustering radius.
 */
public class MapConfig {
    /** Clustering settings: points closer than radius (in dp) on screen go into one cluster. */
    public static class Settings {
        public int radius = 100;

        public int getRadius() {
            return radius;
        }
    }

    public final Context context;
    public final yb map;
    public final BanRegistry registry;
    public final short layerId;
    public final boolean clustered;
    public final Settings settings = new Settings();
    public final ClusterIconFactory iconFactory;

    public ActionWrapper renderer;
    public Object layer;
    public Object style;
    public Object markerStyle;
    public Object r;

    /** How many times the layer was drawn, and whether it is empty since the last clear. */
    public int drawCount;
    public boolean cleared;
    /** The layer's markers on the map; a tap on one goes to the icon factory's projection. */
    public BanCollection markers;

    public MapConfig(Context context, yb map, BanRegistry registry, short layerId, boolean clustered) {
        this.context = context;
        this.map = map;
        this.registry = registry;
        this.layerId = layerId;
        this.clustered = clustered;
        this.iconFactory = new ClusterIconFactory(context, map, this, layerId, false);
    }

    private void syncRenderer() {
        layer = renderer;
        style = renderer;
        markerStyle = renderer;
        r = renderer;
    }

    /** Draws the layer again from its renderer's current points. */
    public void redraw() {
        syncRenderer();
        cleared = false;
        drawCount++;
        draw();
    }

    /**
     * Puts the renderer's points on the map as markers: none while the layer is off or below its
     * zoom; while clustered (a clustered layer below its un-cluster zoom) the points of each
     * square of settings.radius dp go into one cluster marker (one point: its own marker).
     */
    private void draw() {
        if (markers == null) {
            markers = new BanCollection(registry);
            markers.listener = new CallbackDispatcher(iconFactory, 1);
        }
        markers.clear();
        iconFactory.cacheLock.markerData.clear();
        iconFactory.cacheLock.reverse.clear();
        if (!(renderer instanceof MarkerRenderer)) {
            return;
        }
        MarkerRenderer points = (MarkerRenderer) renderer;
        float zoom = map.p().zoom;
        if (!points.isVisibleAt(zoom)) {
            return;
        }
        ArrayList items;
        points.lock();
        try {
            items = points.getItems();
        } finally {
            points.unlock();
        }
        if (!clustered || !points.isClusteredAt(zoom)) {
            for (Object item : items) {
                drawPoint((BasePoint) item);
            }
            return;
        }
        // Degrees per dp at this zoom (the world is 256 dp wide at zoom 0).
        double cell = settings.getRadius() * 360.0 / (256.0 * Math.pow(2.0, zoom));
        HashMap<String, Cluster> cells = new HashMap<>();
        ArrayList<Cluster> order = new ArrayList<>();
        for (Object item : items) {
            BasePoint point = (BasePoint) item;
            String key = Math.floor(point.location.latitude / cell) + ":" + Math.floor(point.location.longitude / cell);
            Cluster cluster = cells.get(key);
            if (cluster == null) {
                cluster = new Cluster(point.location);
                cells.put(key, cluster);
                order.add(cluster);
            }
            cluster.items.add(point);
        }
        for (Cluster cluster : order) {
            if (cluster.getSize() == 1) {
                drawPoint((BasePoint) cluster.items.get(0));
                continue;
            }
            double lat = 0.0;
            double lng = 0.0;
            for (Object item : cluster.items) {
                lat += ((BasePoint) item).location.latitude;
                lng += ((BasePoint) item).location.longitude;
            }
            MarkerOptions options = new MarkerOptions();
            options.position = new LatLng(lat / cluster.getSize(), lng / cluster.getSize());
            options.icon = iconFactory.clusterIcon(cluster);
            options.anchorV = 0.5F;
            markers.addMarker(map.h(options));
        }
    }

    private void drawPoint(BasePoint point) {
        MarkerOptions options = new MarkerOptions();
        options.position = point.location;
        options.title = point.name;
        options.icon = iconFactory.icon;
        BanMarker marker = map.h(options);
        markers.addMarker(marker);
        iconFactory.cacheLock.put(marker, new MarkerData(point, options));
    }

    /** Drops the layer's points and markers before it is loaded again. */
    public void clear() {
        syncRenderer();
        cleared = true;
        if (renderer != null) {
            renderer.lock();
            try {
                renderer.clearItems();
            } finally {
                renderer.unlock();
            }
        }
        if (markers != null) {
            markers.clear();
        }
    }
}
