package features;

// Stands in for a Play services internal feature entry (name and version) a connected client lists.
public final class LocationFeature {
    public final String name;
    public final long version;

    public LocationFeature(String name, long version) {
        this.name = name;
        this.version = version;
    }

    public long getVersion() {
        return version;
    }
}
