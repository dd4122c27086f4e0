package component;

/* Stands in for a piece of the event-transport runtime's generated wiring (library internal, no public counterpart): it keeps what it is built from. */
public final class RuntimeComponent {
    public Object executionProvider;
    public Object contextFactory;
    public Object bindingProvider;
    public Object contextModule;
    public Object storeProvider;
    public Object runtimeProvider;
}
