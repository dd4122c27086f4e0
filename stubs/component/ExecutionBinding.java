package component;

/* Stands in for a piece of the event-transport runtime's generated wiring (library internal, no public counterpart): it keeps what it is built from. */
public final class ExecutionBinding implements javax.inject.Provider<java.util.concurrent.Executor> {
    public static final ExecutionBinding INSTANCE = new ExecutionBinding();

    @Override
    public java.util.concurrent.Executor get() {
        return java.util.concurrent.Executors.newSingleThreadExecutor();
    }
}
