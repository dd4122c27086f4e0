package com.google.android.gms.internal.measurement;

/* Stands in for a measurement SDK message class that the app only checks against null (a shrunk library internal with no public counterpart). */
public final class P1_2 {
    private P1_2() {
    }
}
