package upload;

/* Stands in for a piece of the event-transport runtime's generated wiring (library internal, no public counterpart): it keeps what it is built from. */
public final class UploadFactory {
    public final Object[] parts;
    public final int kind;

    public UploadFactory(Object execution, Object bindings, Object scheduler, Object store, Object clientStore, int kind) {
        this.parts = new Object[]{execution, bindings, scheduler, store, clientStore};
        this.kind = kind;
    }
}
