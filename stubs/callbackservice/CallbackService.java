package callbackservice;

// Stand-in for a Play services remote-call internal (no public counterpart): a client bound to a
// service binder; the call parcels are written and transacted by the caller.

import android.os.IBinder;

public final class CallbackService {
    public final IBinder remote;
    public final String descriptor;

    public CallbackService(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}
