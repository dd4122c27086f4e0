package proxy;

import android.os.IBinder;

import app.remote.RemoteMapHandle;

/**
 * Stand-in: the IGoogleMapDelegate proxy the map-ready callback builds over the map's binder; it is the
 * delegate `yb` holds, and the code casts it to MapDelegate, RemoteMapHandle, RemoteMapProxy, BinderProxy.
 */
public class GoogleMapProxy extends RemoteMapHandle {
    public GoogleMapProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
