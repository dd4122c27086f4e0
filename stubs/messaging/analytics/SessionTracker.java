package messaging.analytics;

/** Stands in for the measurement SDK's SessionTracker: belongs to the MeasurementApp in app. */
public class SessionTracker {
    public final Object app;

    public SessionTracker(Object app) {
        this.app = app;
    }
}
