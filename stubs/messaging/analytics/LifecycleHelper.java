package messaging.analytics;

/** Stands in for the measurement SDK's LifecycleHelper: belongs to the MeasurementApp in app. */
public class LifecycleHelper {
    public final Object app;

    public LifecycleHelper(Object app) {
        this.app = app;
    }
}
