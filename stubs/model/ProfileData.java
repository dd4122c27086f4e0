package model;

/**
 * Stands in for a library-internal value record (not served) that ResponseHolder.build makes: a
 * status code, a time value and an optional header text.
 */
public final class ProfileData {
    public final int code;
    public final long value;
    public final String header;

    public ProfileData(int code, long value, String header) {
        this.code = code;
        this.value = value;
        this.header = header;
    }
}
