// Stands in for the map-utility library's polyline collection entry: the click handler set on it.
package registry;

import listener.ClickHandler;

public final class PolylineEntry {
    public ClickHandler handler;
}
