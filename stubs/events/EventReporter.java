package events;

import android.util.Pair;

/** Stands in for the ads library's event reporting (analytics stand-in): events are accepted and dropped. */
public final class EventReporter {
    @SafeVarargs
    public static void report(Object sink, Object requestInfo, String event, Pair<String, String>... params) {
    }
}
