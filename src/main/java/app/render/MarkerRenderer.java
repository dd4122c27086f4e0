package app.render;

import com.google.android.gms.internal.ads.yb;

import app.markers.MarkerStyle;

/**
 * Draws one layer's points on the map: below showPointsZoom nothing is shown, from unClusterZoom on
 * every point is its own marker, in between near points are clustered. A value below 0 means the
 * static default of the screens' settings (invalidate).
 */
public class MarkerRenderer extends MarkerStyle {
    public static float defaultShowPointsZoom = 8.0F;
    public static float defaultUnClusterZoom = 9.0F;

    public final yb map;
    public boolean enabled = true;
    public float showPointsZoom = -1.0F;
    public float unClusterZoom = -1.0F;

    public MarkerRenderer(yb map) {
        this.map = map;
    }

    /** Whether markers are shown at this zoom. */
    public boolean isVisibleAt(float zoom) {
        return enabled && zoom >= (showPointsZoom < 0.0F ? defaultShowPointsZoom : showPointsZoom);
    }

    /** Whether points are clustered at this zoom. */
    public boolean isClusteredAt(float zoom) {
        return zoom < (unClusterZoom < 0.0F ? defaultUnClusterZoom : unClusterZoom);
    }
}
