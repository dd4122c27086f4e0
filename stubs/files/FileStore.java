package files;

import consent.ConsentDebugSettings;

import java.io.File;

// Stands in for library internals merged by the build tool (not public in a served library): the
// crash reporter's file store root, and the consent SDK's debug settings factory (no test devices,
// no debug geography).
public final class FileStore {
    public final Object rootDir;

    public FileStore(File rootDir) {
        this.rootDir = rootDir;
    }

    public ConsentDebugSettings createDebugSettings() {
        return new ConsentDebugSettings();
    }
}
