package androidx.emoji2.text;

import app.route.ui.ReportListener;
import app.ui4.MenuActionListener;
import app.ui4.TrafficBanScreen;

import com.velvitor.customviews.CadenceLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to the report of the week after the pages the moderation pager holds (asked for by
 * MenuActionListener when moderation mode is switched on): each list of days in the report becomes
 * one more timetable page of that pager. The day of week, seconds and minutes of the day and the
 * country filter are those of the screen's current time and settings, which buildTimetable reads
 * the same way.
 */
public final class m_2 implements ReportListener {
    public final MenuActionListener owner;
    public final CadenceLinearLayout rootLayout;
    public final int dayOfWeek;
    public final int nowSeconds;
    public final int nowMinutes;
    public final ArrayList countries;

    public m_2(MenuActionListener owner, CadenceLinearLayout rootLayout, int dayOfWeek, int nowSeconds, int nowMinutes,
            ArrayList countries) {
        this.owner = owner;
        this.rootLayout = rootLayout;
        this.dayOfWeek = dayOfWeek;
        this.nowSeconds = nowSeconds;
        this.nowMinutes = nowMinutes;
        this.countries = countries;
    }

    @Override
    public void onReport(ArrayList points, String title, short routeType) {
        if (points == null) {
            return;
        }
        TrafficBanScreen screen = owner.owner.mapScreen;
        for (Object days : points) {
            // Page numbers after the existing pages, so no page animates its counters as page 0.
            owner.owner.pager.addView(TrafficBanScreen.buildTimetable(screen, screen.lastTime, owner.owner.bottomSheet,
                    owner.owner.index, rootLayout.getChildCount(), null, (List) days, null));
        }
    }
}
