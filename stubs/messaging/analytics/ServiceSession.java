package messaging.analytics;

/**
 * Stands in for the measurement SDK's connection to its measurement service (the SDK isn't
 * served): no service is ever connected, so service stays null and a job handed over runs at once
 * and finds no service.
 */
public class ServiceSession {
    public MeasurementService service;
    public final Object owner;
    /** The measurement app of this session: its owner. */
    public final Object app;

    public ServiceSession(Object owner) {
        this.owner = owner;
        this.app = owner;
    }

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }

    /** No app is registered with a service here: fresh, empty metadata. */
    public AppMetadataParcel getAppMetadata(boolean forceRefresh) {
        return new AppMetadataParcel();
    }

    public void runWhenConnected(Runnable job) {
        job.run();
    }

    /** Called after each successful service call. */
    public void onServiceCall() {
    }
}
