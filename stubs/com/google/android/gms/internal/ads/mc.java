package com.google.android.gms.internal.ads;

// Stand-in for the AdMob rewarded ad's remote side; J2 takes the server-side verification options.

import android.os.RemoteException;

public interface mc {
    void J2(yc options) throws RemoteException;
}
