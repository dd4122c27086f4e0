package units;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Unit conversion for views built in code.
 */
public final class Dimensions {

    private Dimensions() {
    }

    /** dp to pixels through the system display metrics, e.g. 8dp at density 2.0 gives 16.0. */
    public static float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
