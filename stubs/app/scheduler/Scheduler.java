package app.scheduler;

import com.google.android.datatransport.runtime.backends.BackendRegistry;

import java.util.logging.Logger;

/**
 * Stands in for the transport runtime's default scheduler internals (its fields are private in the
 * served library): the backends to look an event's destination up in, and the guard its store
 * work runs under.
 */
public class Scheduler {
    public static final Logger LOGGER = Logger.getLogger("TransportRuntime.DefaultScheduler");
    public final BackendRegistry backendRegistry;
    public final Object dispatcher;

    public Scheduler(BackendRegistry backendRegistry, Object dispatcher) {
        this.backendRegistry = backendRegistry;
        this.dispatcher = dispatcher;
    }
}
