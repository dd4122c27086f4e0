package app.guard;

/**
 * Stands in for the transport runtime's synchronization guard internals: runs one critical
 * section (the store work of a scheduling job) and hands back its result.
 */
public interface Dispatcher {
    Object dispatch(Object criticalSection);
}
