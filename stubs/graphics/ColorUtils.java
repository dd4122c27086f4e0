package graphics;

/**
 * Stands in for androidx's color helpers in the shape the app's helpers call them (its scratch
 * array is private there): the work is handed to androidx.core.graphics.ColorUtils.
 */
public final class ColorUtils {
    /** Per-thread scratch array for XYZ color values, created by its first user. */
    public static final ThreadLocal<double[]> tempXyz = new ThreadLocal<>();

    private ColorUtils() {
    }

    public static int compositeColors(int foreground, int background) {
        return androidx.core.graphics.ColorUtils.compositeColors(foreground, background);
    }

    public static int withAlpha(int color, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }
}
