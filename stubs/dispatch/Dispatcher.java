package dispatch;

/** Stands in for the transport runtime's event store (package-private in the served library): keeps its two
 *  clocks, its configuration, its schema target and the package-name source it is built from. */
public class Dispatcher {
    public final Object wallClock, monotonicClock;
    public final DispatchMode config;
    public final DispatchTarget schema;
    public final Object packageName;

    public Dispatcher(Object wallClock, Object monotonicClock, DispatchMode config, DispatchTarget schema, Object packageName) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.config = config;
        this.schema = schema;
        this.packageName = packageName;
    }
}
