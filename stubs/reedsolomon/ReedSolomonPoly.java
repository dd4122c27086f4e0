package reedsolomon;

// Stand-in for a barcode library's polynomial over a Galois field (library internal, not served
// here). Coefficients run from the highest degree down; leading zeros are trimmed.

public final class ReedSolomonPoly {
    public final ReedSolomonField field;
    public final int[] coefficients;

    public ReedSolomonPoly(ReedSolomonField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int first = 0;
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        if (first == 0) {
            this.coefficients = coefficients;
        } else {
            this.coefficients = new int[coefficients.length - first];
            System.arraycopy(coefficients, first, this.coefficients, 0, this.coefficients.length);
        }
    }

    public int getDegree() {
        return coefficients.length - 1;
    }

    /** Sum (= difference: field addition is XOR) of this and another polynomial of the same field. */
    public ReedSolomonPoly addOrSubtract(ReedSolomonPoly other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (coefficients[0] == 0) {
            return other;
        }
        if (other.coefficients[0] == 0) {
            return this;
        }
        int[] small = coefficients;
        int[] large = other.coefficients;
        if (small.length > large.length) {
            int[] t = small;
            small = large;
            large = t;
        }
        int[] sum = new int[large.length];
        int diff = large.length - small.length;
        System.arraycopy(large, 0, sum, 0, diff);
        for (int i = diff; i < large.length; i++) {
            sum[i] = small[i - diff] ^ large[i];
        }
        return new ReedSolomonPoly(field, sum);
    }
}
