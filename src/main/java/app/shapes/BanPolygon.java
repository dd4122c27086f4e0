package app.shapes;

import app.geometry.MapShape;

import java.util.ArrayList;

/**
 * A polygon drawn on the map: its ring of LatLng points and how it looks. The traffic ban sheet
 * fills it from the ban's JSON or KML, the tap test reads points, geodesic, enabled and visible.
 */
public class BanPolygon implements MapShape {
    public final ArrayList points = new ArrayList();
    public int fillColor = 0;
    public int strokeColor = 0xFF000000;
    public float strokeWidth = 10.0F;
    public float opacity = 1.0F;
    public float zIndex = 0.0F;
    public boolean clickable = false;
    public boolean geodesic = false;
    public boolean visible = true;
    public boolean enabled = true;

    /** Appends the points (LatLng) in order. */
    public BanPolygon addPoints(Iterable points) {
        for (Object point : points) {
            this.points.add(point);
        }
        return this;
    }
}
