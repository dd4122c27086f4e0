package storage;

/* Stands in for a piece of the event-transport runtime's generated wiring (library internal, no public counterpart): it keeps what it is built from. */
public final class StorageFactory {
    public final Object context;
    public final int kind;

    public StorageFactory(Object context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
