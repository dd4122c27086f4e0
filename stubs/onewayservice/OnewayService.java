package onewayservice;

// Stand-in for a Play services remote-call internal (no public counterpart): a client bound to a
// service binder; the call parcels are written and transacted by the caller.

import android.os.IBinder;

public final class OnewayService {
    public final IBinder remote;
    public final String descriptor;

    public OnewayService(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}
