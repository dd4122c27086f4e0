package app.analytics;

import java.util.HashSet;

/**
 * Stands in for the crash reporter's set of analytics event names it never records as breadcrumbs
 * (library data, not served). Empty here: no event is filtered by name.
 */
public final class EventFilters {
    public static final HashSet<String> excludedEvents = new HashSet<>();

    private EventFilters() {
    }
}
