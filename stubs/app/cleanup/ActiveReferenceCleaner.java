package app.cleanup;

import app.references.ReferenceEntry;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

/** Stands in for the image loader's internal active-resource table (not public): entries dropped once collected. */
public class ActiveReferenceCleaner {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    public final HashMap<Object, ReferenceEntry> active = new HashMap<>();

    /** Drops a collected entry, unless its key was re-filed under a newer entry meanwhile. */
    public synchronized void clean(ReferenceEntry entry) {
        if (active.get(entry.key) == entry) {
            active.remove(entry.key);
        }
    }
}
