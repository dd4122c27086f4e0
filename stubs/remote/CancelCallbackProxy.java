package remote;

import android.os.IBinder;

import binder.BinderProxy;

/** Stands in for the Play services proxy of a remote cancellation callback. */
public final class CancelCallbackProxy extends BinderProxy implements CancelCallback {
    public CancelCallbackProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.ICancelToken");
    }
}
