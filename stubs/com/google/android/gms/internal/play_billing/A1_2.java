package com.google.android.gms.internal.play_billing;

/* Stands in for a billing library message class that the app only checks against null (a shrunk library internal with no public counterpart). */
public final class A1_2 {
    private A1_2() {
    }
}
