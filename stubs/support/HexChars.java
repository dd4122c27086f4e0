package support;

/** Stands in for Glide's hex helpers (private in the served library): the hex digits and a shared buffer for a
 *  SHA-256 digest (32 bytes, 64 chars). */
public final class HexChars {
    public static final char[] digits = "0123456789abcdef".toCharArray();
    public static final char[] buffer = new char[64];

    private HexChars() {
    }
}
