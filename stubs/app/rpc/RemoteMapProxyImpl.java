package app.rpc;

import android.os.IBinder;

import binder.RemoteMapProxy;

/**
 * Stand-in for the binder proxy of a Play services remote service (shrunk name); the calls go
 * through RemoteMapProxy's transact helpers.
 */
public class RemoteMapProxyImpl extends RemoteMapProxy {
    public RemoteMapProxyImpl(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
