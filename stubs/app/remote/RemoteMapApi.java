package app.remote;

import android.os.IBinder;

import app.binder.BaseProxy;

/** Stand-in for the maps client's IMarkerDelegate proxy: the delegate of a marker yb.h(...) returns. */
public class RemoteMapApi extends BaseProxy {
    public RemoteMapApi(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
