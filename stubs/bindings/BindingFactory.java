package bindings;

/* Stands in for a piece of the event-transport runtime's generated wiring (library internal, no public counterpart): it keeps what it is built from. */
public final class BindingFactory {
    public final Object context;
    public final Object module;
    public final int kind;
    public final boolean flag;

    public BindingFactory(Object context, Object module, int kind, boolean flag) {
        this.context = context;
        this.module = module;
        this.kind = kind;
        this.flag = flag;
    }
}
