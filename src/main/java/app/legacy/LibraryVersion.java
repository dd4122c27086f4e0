/*
 * Holds a library name and its version string as an immutable value whose equality and hash depend
 * on both fields. The constructor rejects a null version with a NullPointerException and stores
 * the name as given. Instances serve as set elements in LibraryVersionSet.
 */
package app.legacy;

import app.text.StringJoiner;

/**
 * Captures a library name and its version string.
 */
public final class LibraryVersion {

    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion that = (LibraryVersion) o;
            return libraryName.equals(that.libraryName) && version.equals(that.version);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplying by 1000003 before each XOR mixes the two string hashes, so equal name and
        // version pairs always produce equal codes, as equals requires.
        int h = 1;
        h *= 1000003;
        h ^= libraryName.hashCode();
        h *= 1000003;
        h ^= version.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return StringJoiner.join(
                new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="),
                version, "}");
    }

}
