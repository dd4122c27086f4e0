package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): a mediation adapter listener (remote).

import android.os.RemoteException;

public interface qa {
    void c0(Object error) throws RemoteException;

    void I0(int code, String message) throws RemoteException;

    void zzg(int code) throws RemoteException;
}
