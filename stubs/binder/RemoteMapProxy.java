package binder;

import android.os.IBinder;

/** Stand-in: another name the code gives the base binder proxy (see BinderProxy). */
public class RemoteMapProxy extends BinderProxy {
    public RemoteMapProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    public RemoteMapProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor);
    }
}
