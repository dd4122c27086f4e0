/*
 * Unboxes an Integer to its int; a non-Integer argument throws ClassCastException and null throws
 * NullPointerException.
 */
package app.ui4;

import java.util.function.ToIntFunction;

public final class IntegerUnboxer implements ToIntFunction {
    @Override
    public final int applyAsInt(Object obj) {
        return ((Integer) obj).intValue();
    }
}
