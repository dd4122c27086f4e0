package consent;

// Stand-in for the UMP consent SDK's null check on a display cutout.

public final class CutoutHelper {
    private CutoutHelper() {
    }

    public static <T> T ensureNotNull(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }
}
