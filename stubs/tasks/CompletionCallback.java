package tasks;

import java.util.ArrayList;
import java.util.List;

// Stands in for a Play services tasks internal (not public): a cancellation token that keeps the
// listeners to tell when it is cancelled.
public final class CompletionCallback {
    public final List<Object> listeners = new ArrayList<>();

    public void addListener(Object listener) {
        listeners.add(listener);
    }
}
