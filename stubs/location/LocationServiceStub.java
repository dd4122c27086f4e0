package location;

import android.os.IBinder;

import binder.RemoteMapProxy;

// Stands in for a Play services location internal (not public): the binder proxy of the fused
// location service.
public final class LocationServiceStub extends RemoteMapProxy {
    public LocationServiceStub(IBinder remote) {
        super(remote, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }
}
