package com.google.firebase.perf.network;

// Stand-in for Firebase Performance's network instrumentation (not served): the connection is
// handed back as it is and nothing is measured.

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
