// Stands in for the map-utility library's overlay collection entry: the click handler set on it.
package registry;

import listener.ClickHandler;

public final class OverlayEntry {
    public ClickHandler handler;
}
