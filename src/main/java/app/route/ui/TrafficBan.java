package app.route.ui;

import app.auth.Country;

/**
 * One traffic ban of the report: its index (id, -1 when the server sent none), country, start
 * and end as seconds of the day, description, map ({"type":..,"content":..} as text, or null),
 * whether it is local and the folder it is filed under.
 *
 * The screens read the same values under several names: id/index; startTime, startSeconds,
 * startMinutes, startMinute, start and rating for the start; endTime, endSeconds, endMinutes, end
 * and category for the end; description, label and title; map, json, address and reason for the
 * map; isLocal, local, inbound and blocked; hasMap and flagged; folder and folderName. They are
 * all set here from the constructor's values.
 */
public class TrafficBan {
    public int id;
    public int index;
    public Country country;

    public int startTime;
    public int startSeconds;
    public int startMinutes;
    public int startMinute;
    public int start;
    public int rating;

    public int endTime;
    public int endSeconds;
    public int endMinutes;
    public int end;
    public int category;

    /** Length of the ban in seconds. */
    public int duration;

    public String description;
    public String label;
    public String title;

    public String map;
    public String json;
    public String address;
    public Object reason;

    public boolean hasMap;
    public boolean flagged;
    public boolean isLocal;
    public boolean local;
    public boolean inbound;
    public boolean blocked;

    public String folder;
    public String folderName;

    /** Repeat rule, e.g. "2[1,3,5]" for weekdays 1, 3 and 5; null or "-1" when none. */
    public String rules;
    /** The kind of timer shown for the ban (passed on as the timer's index). */
    public int categoryId;
    public int priority;

    /** Set by the screens: the ban runs now, its country is filtered out, it is hidden. */
    public boolean active;
    public boolean missing;
    public boolean hidden;
    /** Whether the user may change the ban (long-press menu). */
    public boolean editable;

    public TrafficBan(int index, Country country, int startTime, int endTime, String description,
                      String map, boolean hasMap, boolean isLocal, String folder, String rules) {
        this.id = index;
        this.index = index;
        this.country = country;
        this.startTime = startTime;
        this.startSeconds = startTime;
        this.startMinutes = startTime;
        this.startMinute = startTime;
        this.start = startTime;
        this.rating = startTime;
        this.endTime = endTime;
        this.endSeconds = endTime;
        this.endMinutes = endTime;
        this.end = endTime;
        this.category = endTime;
        this.duration = endTime - startTime;
        this.description = description;
        this.label = description;
        this.title = description;
        this.map = map;
        this.json = map;
        this.address = map;
        this.reason = map;
        this.hasMap = hasMap;
        this.flagged = hasMap;
        this.isLocal = isLocal;
        this.local = isLocal;
        this.inbound = isLocal;
        this.blocked = isLocal;
        this.folder = folder;
        this.folderName = folder;
        this.rules = rules;
        this.categoryId = index;
        this.priority = index;
        this.editable = index != -1;
    }

    public Country getCountry() {
        return country;
    }

    public int getStartMinutes() {
        return startMinutes;
    }

    public int getEndMinutes() {
        return endMinutes;
    }
}
