package reedsolomon;

// Stand-in for a barcode library's Galois field (library internal, not served here): GF(size) built
// from a primitive polynomial, with exp/log tables, the zero polynomial and field multiplication.
// Written from what the Reed-Solomon encoder beside it (app.dispatch3.TaskDispatcher) uses.

public final class ReedSolomonField {
    public final int[] expTable;
    public final int[] logTable;
    public final int size;
    public final int primitive;
    public final int generatorBase;
    public final ReedSolomonPoly zero;

    public ReedSolomonField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new ReedSolomonPoly(this, new int[]{0});
    }

    /** Product of two field elements. */
    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }
}
