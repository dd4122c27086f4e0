package registry;

// Stands in for an image loader registry internal (not public): one entry from a source class to a
// result class.
public final class ParamEntry {
    public final Class fromClass;
    public final Class toClass;

    public ParamEntry(Class fromClass, Class toClass) {
        this.fromClass = fromClass;
        this.toClass = toClass;
    }
}
