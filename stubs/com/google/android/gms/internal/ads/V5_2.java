package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): the cache service's binder interface (never bound here).

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface V5_2 extends IInterface {
    Parcel j1();

    Parcel P2(Parcel request, int code) throws RemoteException;
}
