package consent;

// Stand-in for the UMP consent SDK's null check.

public final class ConsentUtils {
    private ConsentUtils() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }
}
