package app.callbacks;

/**
 * Stands in for the Firebase components runtime's cycle-check key: a provided interface, and
 * whether it is provided into a set.
 */
public final class ComponentKey {

    public final Class<?> service;
    public final boolean set;

    public ComponentKey(Class<?> service, boolean set) {
        this.service = service;
        this.set = set;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ComponentKey)) {
            return false;
        }
        ComponentKey other = (ComponentKey) o;
        return other.service.equals(service) && other.set == set;
    }

    @Override
    public int hashCode() {
        return ((service.hashCode() ^ 1000003) * 1000003) ^ Boolean.valueOf(set).hashCode();
    }
}
