package cache;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * Stands in for the image library's disk cache internals that the app's editor code calls: the
 * cache directory, values per entry, its entries by key, and completeEdit, which moves each written dirty file over
 * its clean file on success, or deletes them on abort, then frees the entry for the next editor.
 */
public class DiskCache {
    public final File directory;
    public final int valueCount;
    public final LinkedHashMap<String, DiskCacheEntry> entries = new LinkedHashMap<>();

    public DiskCache(File directory, int valueCount) {
        this.directory = directory;
        this.valueCount = valueCount;
    }

    public static synchronized void completeEdit(DiskCache cache, Object editor, boolean success) {
        DiskCacheEntry entry = null;
        for (DiskCacheEntry candidate : cache.entries.values()) {
            if (candidate.currentEditor == editor) {
                entry = candidate;
            }
        }
        if (entry == null) {
            throw new IllegalStateException("Not the current editor of any entry");
        }
        for (int i = 0; i < cache.valueCount; i++) {
            File dirty = entry.dirtyFiles[i];
            if (success && dirty.exists()) {
                File clean = entry.cleanFiles[i];
                clean.delete();
                dirty.renameTo(clean);
            } else {
                dirty.delete();
            }
        }
        if (success) {
            entry.readable = true;
        }
        entry.currentEditor = null;
    }
}
