package app.binder;

import android.os.IBinder;

import binder.RemoteMapProxy;

/**
 * Stand-in: another name the code gives the base binder proxy (see binder.BinderProxy). Concrete proxies
 * extend this one, so each is also a RemoteMapProxy and a BinderProxy, as the code casts them.
 */
public class BaseProxy extends RemoteMapProxy {
    public BaseProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    public BaseProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor);
    }
}
