package app.cluster;

/** One entry of a shape collection (lp): the shape (BanPolygon, BanPolyline) or point it holds. */
public class ClusterItem {
    public final Object item;

    public ClusterItem(Object item) {
        this.item = item;
    }
}
