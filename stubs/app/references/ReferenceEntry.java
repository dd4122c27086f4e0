package app.references;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** Stands in for the image loader's internal weak reference to an active resource (not public): its key. */
public class ReferenceEntry extends WeakReference<Object> {
    public final Object key;

    public ReferenceEntry(Object key, Object resource, ReferenceQueue<Object> queue) {
        super(resource, queue);
        this.key = key;
    }
}
