package app.map;

/** What a shape collection's filter is asked about: one of its entries, keyed by the shape. */
public class ClusterEntry {
    public final Object key;

    public ClusterEntry(Object key) {
        this.key = key;
    }
}
