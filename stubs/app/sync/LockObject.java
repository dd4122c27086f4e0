package app.sync;

/** Stands in for a library-internal lock object (kind tells its use); callers synchronize on it. */
public class LockObject {
    public final int kind;

    public LockObject(int kind) {
        this.kind = kind;
    }
}
