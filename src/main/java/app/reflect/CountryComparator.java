package app.reflect;

import app.auth.Country;
import app.route.ui.DayInfo;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orderings chosen by kind:
 * 5 - countries by their name in the device's language (from the ISO code, so no Context is needed);
 * 6 - days of the traffic ban report by date ("yyyy-MM-dd", so text order is date order).
 */
public final class CountryComparator implements Comparator<Object> {
    public final int kind;

    public CountryComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 6) {
            return ((DayInfo) a).date.compareTo(((DayInfo) b).date);
        }
        return Collator.getInstance().compare(displayName((Country) a), displayName((Country) b));
    }

    private static String displayName(Country country) {
        return new Locale("", Country.getIsoCode(country)).getDisplayCountry();
    }
}
