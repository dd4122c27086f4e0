/*
 * Static pass-throughs to the platform window-insets API. Each method forwards its arguments
 * unchanged to WindowInsets.Builder or to a WindowInsetsAnimation constructor; reset does nothing.
 */
package app.ui2;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.DecelerateInterpolator;

public abstract class WindowInsetsHelper {
    public static void reset() {
    }

    public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets lower, Insets upper) {
        return new WindowInsetsAnimation.Bounds(lower, upper);
    }

    /**
     * durationMillis is passed straight through as the animation's duration in milliseconds.
     */
    public static WindowInsetsAnimation createAnimation(int typeMask, DecelerateInterpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
