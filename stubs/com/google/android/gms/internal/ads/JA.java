package com.google.android.gms.internal.ads;

/* Stands in for an ads SDK class that the app only checks against null (a shrunk library internal with no public counterpart). */
public final class JA {
    private JA() {
    }
}
