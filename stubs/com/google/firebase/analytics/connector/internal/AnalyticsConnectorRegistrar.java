package com.google.firebase.analytics.connector.internal;

// Stand-in for Firebase Analytics' connector registrar (not served): its component
// factory hands out a bare placeholder, so nothing is measured, fetched or logged.

public final class AnalyticsConnectorRegistrar {
    private AnalyticsConnectorRegistrar() {
    }

    public static Object _lambda$getComponents$0(Object componentContainer) {
        return new Object();
    }
}
