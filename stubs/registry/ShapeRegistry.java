// Stands in for the map-utility library's shape collection manager (not served here): it keeps
// the entry registered for each shape handle, which the map's click listeners look up.
package registry;

import java.util.HashMap;

public final class ShapeRegistry {
    public final HashMap<Object, Object> entries = new HashMap<>();
}
