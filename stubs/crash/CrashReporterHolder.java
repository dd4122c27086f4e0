package crash;

// Stands in for a crash reporter internal (the crash reporter is not served here): the holder of
// the reporter, whose delegate keeps the reporting core.
public final class CrashReporterHolder {
    public final Object delegate;

    public CrashReporterHolder(Object delegate) {
        this.delegate = delegate;
    }
}
