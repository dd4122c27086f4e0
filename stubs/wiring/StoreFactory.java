package wiring;

/* Stands in for a piece of the event-transport runtime's generated wiring (library internal, no public counterpart): it keeps what it is built from. */
public final class StoreFactory {
    public final Object module;
    public final Object storage;

    public StoreFactory(Object module, Object storage) {
        this.module = module;
        this.storage = storage;
    }
}
