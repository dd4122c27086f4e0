package app.callbacks;

/**
 * Stands in for the Firebase components runtime's dependency description: type 1 required,
 * 2 a set, 0 optional; injection 0 direct, 1 provider, 2 deferred.
 */
public final class Dependency {

    public final int type;
    public final int injection;
    public final Class<?> service;

    public Dependency(int type, int injection, Class<?> service) {
        this.type = type;
        this.injection = injection;
        this.service = service;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Dependency)) {
            return false;
        }
        Dependency other = (Dependency) o;
        return service.equals(other.service) && type == other.type && injection == other.injection;
    }

    @Override
    public int hashCode() {
        return ((service.hashCode() ^ 1000003) * 1000003 ^ type) * 1000003 ^ injection;
    }

    /**
     * Type and injection print here as numbers, where Firebase's Dependency prints words such as
     * required or provider.
     */
    @Override
    public String toString() {
        return "Dependency{anInterface=" + service + ", type=" + type + ", injection=" + injection + "}";
    }
}
