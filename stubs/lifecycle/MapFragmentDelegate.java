package lifecycle;

import java.util.ArrayList;

import app.admin.NativeAdConsumer;
import mapview.MapViewDelegate;

/**
 * Stand-in for SupportMapFragment's lifecycle helper (SupportMapFragment.o_2): it holds the fragment's
 * map view delegate once created, and the screens that asked for the map before that, which get it
 * when the delegate is created.
 */
public final class MapFragmentDelegate {
    public Object createdDelegate;
    public final ArrayList<Object> pendingCallbacks = new ArrayList<>();

    public void onDelegateCreated(MapViewDelegate delegate) {
        createdDelegate = delegate;
        for (Object callback : pendingCallbacks) {
            delegate.getMapAsync((NativeAdConsumer) callback);
        }
        pendingCallbacks.clear();
    }
}
