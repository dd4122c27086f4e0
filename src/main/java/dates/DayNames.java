package dates;

import java.text.DateFormatSymbols;
import java.util.Locale;

/** Day names for the schedule rows. */
public final class DayNames {
    private DayNames() {
    }

    /** The full name of a day, numbered as java.util.Calendar does (1 Sunday .. 7 Saturday), capitalised. */
    public static String dayOfWeekName(int day) {
        String name = DateFormatSymbols.getInstance(Locale.getDefault()).getWeekdays()[day];
        return name.isEmpty() ? name : name.substring(0, 1).toUpperCase(Locale.getDefault()) + name.substring(1);
    }
}
