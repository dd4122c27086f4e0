package delegate;

import android.os.IBinder;

import app.binder.BaseProxy;

/** Stand-in for the maps client's IGoogleMapDelegate proxy; the map's calls go to MapRenderer's binder. */
public class MapDelegate extends BaseProxy {
    public MapDelegate(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor);
    }
}
