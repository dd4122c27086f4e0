package cache;

import java.io.File;

/**
 * Stands in for the image library's disk-cache entry (library internal): readable once a value was
 * committed, the editor currently writing it, and the files an edit writes to.
 */
public final class DiskCacheEntry {
    public boolean readable;
    public Object currentEditor;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;

    public DiskCacheEntry(File[] cleanFiles, File[] dirtyFiles) {
        this.cleanFiles = cleanFiles;
        this.dirtyFiles = dirtyFiles;
    }
}
