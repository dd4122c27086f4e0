package app.shapes;

import app.geometry.MapShape;

import java.util.ArrayList;

/**
 * A line drawn on the map: its LatLng points, colour and width. The traffic ban sheet fills it
 * from the ban's JSON or KML, the tap test reads points, geodesic, enabled and visible.
 */
public class BanPolyline implements MapShape {
    public final ArrayList points = new ArrayList();
    public int color = 0xFF000000;
    public float width = 10.0F;
    public float zIndex = 0.0F;
    public boolean clickable = false;
    public boolean geodesic = false;
    public boolean visible = true;
    public boolean enabled = true;

    /** Appends the points (LatLng) in order. */
    public BanPolyline addPoints(Iterable points) {
        for (Object point : points) {
            this.points.add(point);
        }
        return this;
    }
}
