package com.google.android.gms.internal.play_billing;

/* Stands in for a billing library message class that the app only checks against null (a shrunk library internal with no public counterpart). */
public final class h1_2 {
    private h1_2() {
    }
}
