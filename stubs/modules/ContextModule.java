package modules;

/* Stands in for a piece of the event-transport runtime's generated wiring (library internal, no public counterpart): it keeps what it is built from. */
public final class ContextModule {
    public final Object context;
    public final int kind;

    public ContextModule(Object context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
