package com.google.firebase.abt.component;

// Stand-in for Firebase A/B Testing's component registrar (not served): its component
// factory hands out a bare placeholder, so nothing is measured, fetched or logged.

public final class AbtRegistrar {
    private AbtRegistrar() {
    }

    public static Object a(Object componentContainer) {
        return new Object();
    }
}
