package messaging.analytics;

/**
 * Stands in for the analytics connector's internal event-name tables (Firebase Analytics isn't
 * served). mapEvent looks a name up in one table and answers the entry at the same place in the
 * other, or null. The tables hold no names here, since no analytics are delivered.
 */
public final class AnalyticsEventUtils {
    public static final String[] eventMap = new String[0];
    public static final String[] paramMap = new String[0];

    private AnalyticsEventUtils() {
    }

    public static String mapEvent(String name, String[] from, String[] to) {
        if (name == null) {
            return null;
        }
        for (int i = 0; i < Math.min(from.length, to.length); i++) {
            if (name.equals(from[i])) {
                return to[i];
            }
        }
        return null;
    }
}
