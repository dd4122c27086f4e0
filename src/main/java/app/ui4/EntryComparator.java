/*
 * Orders traffic bans by their country's display name. When the sort key has status 1 and the
 * range is a single day, the bans whose window covers that day come first, and they are flagged
 * active while being compared. A ban that never takes part in a comparison, as in a one-item list,
 * is never flagged.
 */
package app.ui4;

import app.auth.Country;
import app.route.ui.DayInfo;
import app.route.ui.TrafficBan;

import java.util.Comparator;

public final class EntryComparator implements Comparator {
    public final TrafficBanScreen owner;
    public final DayInfo sortKey;
    public final int dayStart;
    public final int dayEnd;
    public final int day;

    public EntryComparator(TrafficBanScreen owner, DayInfo sortKey, int dayStart, int dayEnd, int day) {
        this.owner = owner;
        this.sortKey = sortKey;
        this.dayStart = dayStart;
        this.dayEnd = dayEnd;
        this.day = day;
    }

    @Override
    public final int compare(Object t1, Object t2) {
        TrafficBan a = (TrafficBan) t1;
        TrafficBan b = (TrafficBan) t2;
        // Both conditions must hold; otherwise every pair is ordered by name only.
        if (this.sortKey.status == 1 && this.dayStart == this.dayEnd) {
            // Bans covering the given value are marked and sorted first
            boolean aWinsDay = this.day >= a.start && this.day < a.end;
            // The end is exclusive: with day 5, a ban with start 3 and end 5 does not cover it.
            boolean bWinsDay = this.day >= b.start && this.day < b.end;
            if (aWinsDay && bWinsDay) {
                a.active = true;
                b.active = true;
                String nameA = Country.getName(this.owner.context, a.country);
                String nameB = Country.getName(this.owner.context, b.country);
                return nameA.compareTo(nameB);
            } else if (aWinsDay) {
                a.active = true;
                return -1;
            } else if (bWinsDay) {
                b.active = true;
                return 1;
            }
        }
        // Uses String.compareTo, so the order is case-sensitive and not locale-aware.
        String nameA2 = Country.getName(this.owner.context, a.country);
        String nameB2 = Country.getName(this.owner.context, b.country);
        return nameA2.compareTo(nameB2);
    }
}
