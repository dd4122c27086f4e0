package random;

/**
 * Stands in for the Kotlin standard library's internal base of platform-backed random sources
 * (internal there): a kotlin.random.Random whose bits come from the java.util.Random that
 * random() hands out.
 */
public abstract class RandomSource extends kotlin.random.Random {

    public abstract java.util.Random random();

    @Override
    public int nextBits(int bitCount) {
        return bitCount == 0 ? 0 : random().nextInt() >>> (32 - bitCount);
    }

    @Override
    public int nextInt() {
        return random().nextInt();
    }

    @Override
    public long nextLong() {
        return random().nextLong();
    }

    @Override
    public double nextDouble() {
        return random().nextDouble();
    }
}
