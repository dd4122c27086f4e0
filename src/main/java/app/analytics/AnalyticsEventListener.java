/*
 * Forwards analytics events to a TaskDispatcher; the kind fixed at construction picks the
 * behaviour. Kind 0 forwards only event names found in the dispatcher's primary set. It maps each
 * name through AnalyticsEventUtils, falls back to the raw name when there is no mapping, and sends
 * it under code 2 to the secondary dispatcher. Any other kind forwards name, timestamp and params
 * under code 3, unless the origin is null or "crash" or the name is in
 * EventFilters.excludedEvents.
 */
package app.analytics;

import app.dispatch3.TaskDispatcher;
import app.handlers.ClickHandler;

import android.os.Bundle;

import java.util.HashSet;

import messaging.analytics.AnalyticsEventHandler;
import messaging.analytics.AnalyticsEventUtils;

public final class AnalyticsEventListener implements AnalyticsEventHandler {
    /**
     * The kind decides which branch onEvent takes, and also what target must be: a TaskDispatcher
     * for kind 0, and a ClickHandler whose dispatcher is a TaskDispatcher for any other kind.
     */
    public final int kind;
    public final Object target;

    public AnalyticsEventListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onEvent(long timestamp, Bundle bundle, String origin, String name) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                TaskDispatcher taskDispatcher = (TaskDispatcher) target;
                if (((HashSet) taskDispatcher.primary).contains(name)) {
                    Bundle data = new Bundle();
                    HashSet excluded = EventFilters.excludedEvents;
                    String mappedEvent = AnalyticsEventUtils.mapEvent(name, AnalyticsEventUtils.eventMap, AnalyticsEventUtils.paramMap);
                    if (mappedEvent == null) {
                        mappedEvent = name;
                    }
                    data.putString("events", mappedEvent);
                    ((TaskDispatcher) taskDispatcher.secondary).handleAnalyticsEvent(2, data);
                }
                break;
            default:
                if (!(origin == null || origin.equals("crash") || EventFilters.excludedEvents.contains(name))) {
                    Bundle data = new Bundle();
                    data.putString("name", name);
                    data.putLong("timestampInMillis", timestamp);
                    data.putBundle("params", bundle);
                    ((TaskDispatcher) ((ClickHandler) target).dispatcher).handleAnalyticsEvent(3, data);
                }
                break;
        }
    }
}
