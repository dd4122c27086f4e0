package app.remote;

import android.os.IBinder;

import delegate.MapDelegate;

/** Stand-in: another name the code gives the IGoogleMapDelegate proxy (see delegate.MapDelegate). */
public class RemoteMapHandle extends MapDelegate {
    public RemoteMapHandle(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
