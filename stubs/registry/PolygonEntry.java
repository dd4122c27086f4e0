// Stands in for the map-utility library's polygon collection entry: the click handler set on it.
package registry;

import listener.ClickHandler;

public final class PolygonEntry {
    public ClickHandler handler;
}
