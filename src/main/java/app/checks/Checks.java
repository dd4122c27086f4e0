package app.checks;

import android.text.TextUtils;

/** Static argument checks: each throws with the caller's message when the check fails, else hands the value back. */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T obj, Object message) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return obj;
    }

    public static String notEmpty(String s, Object message) {
        if (TextUtils.isEmpty(s)) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return s;
    }
}
