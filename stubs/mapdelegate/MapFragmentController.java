package mapdelegate;

import android.os.IBinder;

import binder.RemoteMapProxy;

// Stands in for a maps SDK internal (the maps renderer can't run here): the binder proxy of a map
// fragment's delegate.
public final class MapFragmentController extends RemoteMapProxy {
    public MapFragmentController(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
    }
}
