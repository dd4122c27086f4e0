package app.route.ui;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * One day of the traffic ban report: its date ("yyyy-MM-dd" as sent), the group it came in
 * (kind; 1 is the current week, 3 an empty placeholder day), its bans, and the folders some of
 * those bans are also filed under. dayKind and mode are the same value as kind; status starts as
 * kind and is set to 2 for a reported day.
 */
public class DayInfo {
    public final String date;
    public int kind;
    public int dayKind;
    public int mode;
    public int status;
    public final ArrayList<TrafficBan> bans = new ArrayList<>();
    public final LinkedHashMap<String, DayInfo> folders = new LinkedHashMap<>();

    public DayInfo(String date, int kind) {
        this.date = date;
        this.kind = kind;
        this.dayKind = kind;
        this.mode = kind;
        this.status = kind;
    }

    /** The folder of this day with that name, made (empty) on first use. */
    public DayInfo folder(String name) {
        DayInfo folder = folders.get(name);
        if (folder == null) {
            folder = new DayInfo(name, kind);
            folders.put(name, folder);
        }
        return folder;
    }
}
