package mapinternal;

import android.os.IBinder;

import binder.BinderProxy;

/** Stands in for the maps client's proxy of the renderer's projection delegate. */
public final class ProjectionProxy extends BinderProxy {
    public ProjectionProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }
}
