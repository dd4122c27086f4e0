package apimanager;

// Stand-in for a Play services listener-registration internal (no public counterpart); the location
// client below hands the registration on to the served FusedLocationProviderClient.

public final class ListenerKey {
    public final Object listener;
    public final String type;

    public ListenerKey(Object listener, String type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ListenerKey && ((ListenerKey) o).listener == listener && type.equals(((ListenerKey) o).type);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(listener) * 31 + type.hashCode();
    }
}
