package lifecycle;

/** Stands in for a library-internal hook told when it is detached. */
public interface StateHook {
    void detach();
}
