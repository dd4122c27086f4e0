package cancellation;

/** Stands in for a library's cancellable handle (androidx.activity's own is internal to it). */
public interface Cancellable {
    void cancel();
}
