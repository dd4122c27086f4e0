package delegate;

import android.os.IBinder;

import app.binder.BaseProxy;

/** Stand-in for the maps client's IPolygonDelegate proxy. */
public class PolygonProxy extends BaseProxy implements PolygonDelegate {
    public PolygonProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor);
    }
}
