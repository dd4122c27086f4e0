package app.scheduler;

import com.google.android.datatransport.runtime.backends.BackendRegistry;

import java.util.logging.Logger;

/**
 * Stands in for the transport runtime's default scheduler internals (its fields are private in the
 * served library): the backends to look an event's destination up in, the guard its store
 * work runs under, the event store and the work scheduler.
 */
public class Scheduler {
    public static final Logger LOGGER = Logger.getLogger("TransportRuntime.DefaultScheduler");
    public final BackendRegistry backendRegistry;
    public final Object dispatcher;
    /** The event store (a z2.g) the scheduling job persists events in. */
    public Object eventStore;
    /** Where the upload of a persisted event's context is scheduled. */
    public com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler workScheduler;

    public Scheduler(BackendRegistry backendRegistry, Object dispatcher) {
        this.backendRegistry = backendRegistry;
        this.dispatcher = dispatcher;
    }
}
