package app.maps;

/**
 * Clock text for opening-hours times given in seconds of the day (9:05 is 32700): 24-hour
 * "09:05", or 12-hour "9:05 AM" for the start and the end of a range alike.
 */
public final class TimeTextFormatter {
    private TimeTextFormatter() {
    }

    public static String format24(int seconds) {
        int minutes = seconds / 60;
        return twoDigits(minutes / 60) + ":" + twoDigits(minutes % 60);
    }

    public static String format12(int seconds) {
        int minutes = seconds / 60;
        int hour = minutes / 60;
        String amPm = hour % 24 < 12 ? " AM" : " PM";
        int shown = hour % 12 == 0 ? 12 : hour % 12;
        return shown + ":" + twoDigits(minutes % 60) + amPm;
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
