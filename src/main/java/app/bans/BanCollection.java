package app.bans;

import app.context.CallbackAdapter;
import app.markers.BanMarker;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;

/**
 * One group of markers in a BanRegistry. listener takes taps on its markers,
 * adapter their drags, infoAdapter builds their info windows and infoWindowListener takes taps and
 * long taps on those windows.
 */
public class BanCollection {
    public final BanRegistry host;
    public final LinkedHashSet<BanMarker> markers = new LinkedHashSet<>();
    public Object listener;
    public Object infoWindowListener;
    public CallbackAdapter adapter;
    public CallbackAdapter infoAdapter;

    public BanCollection(BanRegistry host) {
        this.host = host;
    }

    /** Adds a marker that the map made and files it under this collection in the registry. */
    public BanMarker addMarker(BanMarker marker) {
        markers.add(marker);
        host.collections.put(marker, this);
        return marker;
    }

    /** Removes the marker from the map and this collection; false when it is not in it. */
    public boolean remove(BanMarker marker) {
        if (!markers.remove(marker)) {
            return false;
        }
        host.collections.remove(marker);
        marker.remove();
        return true;
    }

    /** Removes every marker of this collection from the map. */
    public void clear() {
        for (Object marker : markers) {
            host.collections.remove(marker);
            ((BanMarker) marker).remove();
        }
        markers.clear();
    }

    public Collection getMarkers() {
        return Collections.unmodifiableCollection(markers);
    }
}
