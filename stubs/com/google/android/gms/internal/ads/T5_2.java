package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): a connection to an ads service (service = the bound interface, none here).

import android.os.DeadObjectException;
import android.os.IInterface;

public class T5_2 {
    public IInterface service;
    public boolean secondCall;

    public IInterface t() throws DeadObjectException {
        if (service == null) {
            throw new DeadObjectException();
        }
        return service;
    }

    public boolean C() {
        return secondCall;
    }
}
