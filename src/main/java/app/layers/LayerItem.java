package app.layers;

import java.util.ArrayList;

/**
 * One placemark of a KML layer: its name, description, kind of geometry (POINT, LINE or
 * POLYGON, for the outer ring) and its points (LatLng) in file order.
 */
public class LayerItem {
    public static final int POINT = 0, LINE = 1, POLYGON = 2;

    public String name;
    public String description;
    public int type = POINT;
    public final ArrayList points = new ArrayList();
}
