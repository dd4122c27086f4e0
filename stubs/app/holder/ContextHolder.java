package app.holder;

// Stands in for an internal of the transport runtime (not public in the served library): the
// holder of the application context its components are built with.

public class ContextHolder {
    public final Object context;

    public ContextHolder(Object context) {
        this.context = context;
    }
}
