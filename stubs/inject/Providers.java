package inject;

/* Stands in for a piece of the event-transport runtime's generated wiring (library internal, no public counterpart): it keeps what it is built from. */
public final class Providers {
    private Providers() {
    }

    /** A provider that asks the given one once and hands back that same object afterwards. */
    public static javax.inject.Provider<Object> cached(final Object source) {
        return new javax.inject.Provider<Object>() {
            private Object value;

            @Override
            public synchronized Object get() {
                if (value == null) {
                    value = source instanceof javax.inject.Provider ? ((javax.inject.Provider<?>) source).get() : source;
                }
                return value;
            }
        };
    }
}
