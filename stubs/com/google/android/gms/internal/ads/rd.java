package com.google.android.gms.internal.ads;

/** Stands in for the ads SDK's assertion helpers (the ads SDK is not served here). */
public final class rd {

    private rd() {
    }

    /** Throws IllegalStateException unless the condition holds. */
    public static void U(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    /** Throws IllegalArgumentException with the message unless the condition holds. */
    public static void P(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Throws IllegalStateException when the value is null. */
    public static void A(Object value) {
        if (value == null) {
            throw new IllegalStateException();
        }
    }

    /** Names the background work a future stands for; nothing runs behind it here. */
    public static void s(java.util.concurrent.Future<?> future, String name) {
    }
}
