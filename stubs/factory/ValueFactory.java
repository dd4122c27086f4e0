package factory;

/* Stands in for a piece of the event-transport runtime's generated wiring (library internal, no public counterpart): it keeps what it is built from. */
public final class ValueFactory implements javax.inject.Provider<Object> {
    public final Object value;

    public ValueFactory(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
