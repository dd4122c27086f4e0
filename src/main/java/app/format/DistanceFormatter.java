package app.format;

import java.util.Locale;

/**
 * Distance for the point sheets: metres in, kilometres with one decimal out (the caller appends the
 * " км" unit), e.g. 1234.5 gives "1.2" (the decimal mark follows the device locale).
 */
public final class DistanceFormatter {
    private DistanceFormatter() {
    }

    public static String format(float meters) {
        return String.format(Locale.getDefault(), "%.1f", meters / 1000f);
    }
}
