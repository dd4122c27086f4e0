package app.mapconfig;

import android.content.Context;

import app.bans.BanRegistry;
import app.base.ActionWrapper;
import app.markers.ClusterIconFactory;

import com.google.android.gms.internal.ads.yb;

/**
 * One marker layer of the map (a category of points, by layerId): the map and marker registry it
 * draws with, whether its points are clustered, the renderer that holds its points (renderer) and
 * the icon factory that draws them. The screens read the renderer also as layer, style,
 * markerStyle and r (cast to their own views of it); redraw and clear bring those in line with
 * renderer. settings holds the clustering radius.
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
    }

    /** The zoom settings changed: the layer is drawn again. */
    public void refresh() {
        redraw();
    }

    /** Drops the layer's drawn points before it is loaded again. */
    public void clear() {
        syncRenderer();
        cleared = true;
    }
}
