package app.admin;

/**
 * Holds shared constant integer arrays.
 */
public abstract class IntArrayConstants {

    /**
     * A shared instance of an empty integer array.
     */
    public static final int[] EMPTY = {};
}
