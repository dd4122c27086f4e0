package common;

import android.os.IBinder;

import binder.RemoteMapProxy;

// Stands in for a Play services internal (not public): the proxy of a cancel token in another
// process.
public final class CancelTokenProxy extends RemoteMapProxy implements CancelToken {
    public CancelTokenProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
