package z2;

// Stands in for the transport runtime's event-store limits (package-private in the served library):
// a the most bytes the store may hold, e the most payload bytes kept inline in one events row.
public final class a_2 {
    public static final a_2 f = new a_2(10L * 1024 * 1024, 80 * 1024);

    public final long a;
    public final int e;

    public a_2(long maxStorageBytes, int maxBlobBytesPerRow) {
        this.a = maxStorageBytes;
        this.e = maxBlobBytesPerRow;
    }
}
