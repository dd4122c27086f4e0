package messaging.analytics;

/**
 * Stands in for the measurement SDK's connection to its measurement service (the SDK isn't
 * served): no service is ever connected, so service stays null and a job handed over runs at once
 * and finds no service.
 */
public class ServiceSession {
    public MeasurementService service;
    public final Object owner;

    public ServiceSession(Object owner) {
        this.owner = owner;
    }

    public void runWhenConnected(Runnable job) {
        job.run();
    }

    /** Called after each successful service call. */
    public void onServiceCall() {
    }
}
