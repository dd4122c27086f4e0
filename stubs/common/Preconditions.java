/*
 * Stand-in for the argument/state checks of Play services (com.google.android.gms.common.internal
 * Preconditions and Objects), under the names and argument orders the app's shrunk code calls
 * them by. Each check hands on to the served play-services-basement class.
 */
package common;

import com.google.android.gms.common.internal.Objects;

public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        return com.google.android.gms.common.internal.Preconditions.checkNotNull(reference);
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        return com.google.android.gms.common.internal.Preconditions.checkNotNull(reference, errorMessage);
    }

    /** Throws IllegalStateException with the message unless called on the main thread. */
    public static void checkMainThread(String errorMessage) {
        com.google.android.gms.common.internal.Preconditions.checkMainThread(errorMessage);
    }

    /** The message comes first here; IllegalArgumentException when the expression is false. */
    public static void checkArgument(String errorMessage, boolean expression) {
        com.google.android.gms.common.internal.Preconditions.checkArgument(expression, errorMessage);
    }

    /** IllegalArgumentException with the formatted message when the expression is false. */
    public static void checkArgumentFormat(boolean expression, String errorMessageTemplate, Object... args) {
        com.google.android.gms.common.internal.Preconditions.checkArgument(expression, errorMessageTemplate, args);
    }

    /** Null-safe equality. */
    public static boolean equal(Object a, Object b) {
        return Objects.equal(a, b);
    }
}
