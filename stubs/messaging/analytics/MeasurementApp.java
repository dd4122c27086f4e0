/*
 * Each helper gets this app as its owner when it is built. The ensure, require and check methods
 * only test their argument for null and throw IllegalStateException, so they never tell whether a
 * component has finished starting.
 */
package messaging.analytics;

/**
 * Stands in for the measurement SDK's app-wide object (the SDK isn't served; analytics are accepted and dropped here): its
 * screen and session trackers, collection config (off), worker, logger and settings.
 */
public class MeasurementApp {
    public final Config config = new Config();
    public final Object clock = new Object();
    public final TaskExecutor executor = new TaskExecutor();
    public final AppLogger logger = new AppLogger();
    public final ConditionalPropertyStore propertyStore = new ConditionalPropertyStore(this);
    public final Object settings = new Object();
    public final ScreenTracker screenTracker;
    public final SessionTracker sessionTracker;
    private final LifecycleHelper lifecycleHelper;
    public android.content.Context context;
    private final ServiceSession serviceSession = new ServiceSession(this);

    public MeasurementApp() {
        screenTracker = new ScreenTracker(this);
        sessionTracker = new SessionTracker(this);
        lifecycleHelper = new LifecycleHelper(this);
    }

    public ServiceSession getServiceSession() {
        return serviceSession;
    }

    public static void ensureInitialized(Object component) {
        requireInitialized(component);
    }

    public static void ensureReady(Object component) {
        requireInitialized(component);
    }

    public LifecycleHelper lifecycleHelper() {
        return lifecycleHelper;
    }

    /** Collection switch: off, since nothing is collected or sent here. */
    public static final class Config {
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static void requireComponent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not initialized");
        }
    }

    public static void ensureLoggerReady(Object logger) {
        requireInitialized(logger);
    }

    public static void ensureStoreReady(Object store) {
        requireInitialized(store);
    }

    public static void checkSettings(Object settings) {
        if (settings == null) {
            throw new IllegalStateException("Settings not initialized");
        }
    }
}
