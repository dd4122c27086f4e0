package common;

// Stands in for a Play services internal (not public): the stub class of the cancel token binder;
// callers only read its transaction id base.
public final class CancelTokenHolder {
    public static int stubId = 1;
}
