package mapsapi;

import android.os.Parcel;

import app.remote.RemoteStub;
import callbacks.MapEventCallback;

/**
 * Stand-in for the maps client's IOnCameraMoveStartedListener stub wrapping a MapEventCallback (the
 * renderer calls code 1 with the move reason: 1 gesture, 2 API animation, 3 developer animation).
 */
public final class CallbackBinder extends RemoteStub {
    public final MapEventCallback target;

    public CallbackBinder(MapEventCallback target) {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener", 2);
        this.target = target;
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        target.onCameraMoveStarted(data.readInt());
        reply.writeNoException();
        return true;
    }
}
