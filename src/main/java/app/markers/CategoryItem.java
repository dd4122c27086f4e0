package app.markers;

/**
 * The marker click listener of one layer's icon factory: a tap on a marker of the layer is handed
 * to the factory's controller (the screen's info sheet) unless the layer's markers are not
 * clickable.
 */
public final class CategoryItem {
    public final ClusterIconFactory factory;

    public CategoryItem(ClusterIconFactory factory) {
        this.factory = factory;
    }

    /** Whether a tap on a marker of this layer is taken. */
    public boolean accepts() {
        return factory.view.clickable && factory.controller != null;
    }
}
