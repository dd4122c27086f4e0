package geometry;

// Stands in for the map clustering library's point class (not served here): a position projected
// onto the plane the clusters are computed in.
public class LatLngPoint {
    public final double x;
    public final double y;

    public LatLngPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
