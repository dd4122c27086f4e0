package com.google.firebase.remoteconfig;

// Stand-in for Firebase Remote Config's component registrar (not served): its component
// factory hands out a bare placeholder, so nothing is measured, fetched or logged.

public final class RemoteConfigRegistrar {
    private RemoteConfigRegistrar() {
    }

    public static Object a(Object componentContainer) {
        return new Object();
    }
}
