package delegate;

import android.os.IBinder;

import app.binder.BaseProxy;

/** Stand-in for the maps client's IGroundOverlayDelegate proxy. */
public class GroundOverlayProxy extends BaseProxy implements GroundOverlayDelegate {
    public GroundOverlayProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor);
    }
}
