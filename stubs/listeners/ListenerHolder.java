package listeners;

// Stand-in for a Play services listener-registration internal (no public counterpart); the location
// client below hands the registration on to the served FusedLocationProviderClient.

import android.os.Looper;
import apimanager.ListenerKey;

public final class ListenerHolder {
    public final Looper looper;
    public volatile Object listener;
    public volatile ListenerKey key;

    public ListenerHolder(Looper looper, Object listener, String type) {
        this.looper = looper;
        this.listener = listener;
        this.key = new ListenerKey(listener, type);
    }

    /** Drops the listener; a released holder can't be registered again. */
    public void clear() {
        listener = null;
        key = null;
    }
}
