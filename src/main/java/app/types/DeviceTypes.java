package app.types;

/**
 * Helpers for the enums the code keeps as plain ints: each value is its ordinal plus one, and 0
 * stands for null.
 */
public final class DeviceTypes {

    private DeviceTypes() {
    }

    /** The ordinal of a value: 1 gives 0, 2 gives 1. 0 (null) throws like a call on null. */
    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }

    /** All values of an enum with count constants, in order: 1 to count. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** A builder holding text, for a following append. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
