package delegate;

import android.os.IBinder;

import app.binder.BaseProxy;

/** Stand-in for the maps client's IPolylineDelegate proxy. */
public class PolylineProxy extends BaseProxy implements PolylineDelegate {
    public PolylineProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor);
    }
}
