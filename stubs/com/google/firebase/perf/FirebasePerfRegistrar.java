package com.google.firebase.perf;

// Stand-in for Firebase Performance's component registrar (not served): its component
// factory hands out a bare placeholder, so nothing is measured, fetched or logged.

public final class FirebasePerfRegistrar {
    private FirebasePerfRegistrar() {
    }

    public static Object a(Object componentContainer) {
        return new Object();
    }
}
