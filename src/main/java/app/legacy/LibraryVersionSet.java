/*
 * Turns a set of LibraryVersion values into one string of name/version entries separated by single
 * spaces, computed once in the constructor. describe returns that fixed string, and when the
 * store's target set is non-empty it appends a space and the joined form of the store's snapshot.
 */
package app.legacy;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Joins library names and versions into a single space-separated string.
 */
public final class LibraryVersionSet {

    public final String versionList;
    public final ObjectWrapper versionStore;

    public LibraryVersionSet(
            final Set<LibraryVersion> libraries, final ObjectWrapper versionStore) {
        this.versionList = join(libraries);
        this.versionStore = versionStore;
    }

    /**
     * Entries come out in the set's iteration order; for a at version 1 and b at version 2 the
     * result is "a/1 b/2", and an empty set gives an empty string.
     */
    public static String join(final Set<LibraryVersion> libraries) {
        final StringBuilder version = new StringBuilder();
        final Iterator<LibraryVersion> iterator = libraries.iterator();
        while (iterator.hasNext()) {
            final LibraryVersion library = iterator.next();
            version.append(library.libraryName);
            version.append('/');
            version.append(library.version);
            // Checking hasNext after each entry puts a space only between entries, never after the
            // last one.
            if (iterator.hasNext()) {
                version.append(' ');
            }
        }
        return version.toString();
    }

    /**
     * Returns the known versions, followed by those currently registered in the store.
     */
    public final String describe() {
        final ObjectWrapper store = versionStore;
        Set<LibraryVersion> registered;
        // The store's target must be a HashSet; it is wrapped while holding its lock, and only the
        // emptiness of that set decides whether the snapshot is appended.
        synchronized ((HashSet<LibraryVersion>) store.getTarget()) {
            registered = Collections.unmodifiableSet((HashSet<LibraryVersion>) store.getTarget());
        }
        if (registered.isEmpty()) {
            return versionList;
        }
        return versionList + " " + join((Set) store.snapshot());
    }
}
