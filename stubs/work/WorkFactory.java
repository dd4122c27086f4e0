package work;

/* Stands in for a piece of the event-transport runtime's generated wiring (library internal, no public counterpart): it keeps what it is built from. */
public final class WorkFactory {
    public final Object[] parts;
    public final int kind;

    public WorkFactory(Object context, Object bindings, Object store, Object scheduler, Object execution, Object clientStore, Object guard, int kind) {
        this.parts = new Object[]{context, bindings, store, scheduler, execution, clientStore, guard};
        this.kind = kind;
    }
}
