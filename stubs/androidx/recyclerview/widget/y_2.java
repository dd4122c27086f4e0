package androidx.recyclerview.widget;

/**
 * Stands in for a growable circular queue of ints that the ads SDK's media player keeps under this
 * tool-made name (no public counterpart): a holds the values, b the head, c the tail, d the
 * capacity mask (capacity a power of two).
 */
public final class y_2 {
    public int[] a = new int[16];
    public int b;
    public int c;
    public int d = 15;

    public void add(int value) {
        a[c] = value;
        c = (c + 1) & d;
        if (c == b) {
            int[] grown = new int[a.length * 2];
            int tail = a.length - b;
            System.arraycopy(a, b, grown, 0, tail);
            System.arraycopy(a, 0, grown, tail, b);
            b = 0;
            c = a.length;
            a = grown;
            d = grown.length - 1;
        }
    }

    public void clear() {
        b = 0;
        c = 0;
    }
}
