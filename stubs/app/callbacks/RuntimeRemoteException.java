package app.callbacks;

import android.os.RemoteException;

/**
 * Stands in for the maps client's unchecked wrapper of a RemoteException (play-services-maps is not on
 * the class path; see com.google.android.gms.maps.MapRenderer).
 */
public final class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException e) {
        super(e);
    }
}
