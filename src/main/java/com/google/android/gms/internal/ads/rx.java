package com.google.android.gms.internal.ads;

import android.widget.LinearLayout;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.paidversion.GoogleMapsOK;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;

import app.map.listeners.CategoryTabListener;
import app.mapsheet.LayoutReadyListener;
import app.route.ui.DayInfo;
import app.route.ui.ReportListener;
import app.ui2.AppColors;

/**
 * The traffic ban slider of the main map (the package name is the build tool's, not the
 * library's): it gets the country's ban report and puts one tab per reported day into the tab row.
 * t is the map screen, p the tab row, q the expand button, r the slider's scroll view, s the
 * indicator bar under the selected tab, o the report's request code. Each tab carries its DayInfo
 * as tag; a tap selects it (CategoryTabListener). Today's tab shows the current time and is
 * selected once it is laid out (LayoutReadyListener kind 7), which also shows the indicator.
 */
public final class rx implements ReportListener {
    public final Object t;
    public final Object p;
    public final Object q;
    public final Object r;
    public final Object s;
    public final int o;

    public rx(GoogleMapsOK t, Object p, Object q, Object r, Object s, int o) {
        this.t = t;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.o = o;
    }

    @Override
    public void onReport(ArrayList points, String title, short routeType) {
        // A failed request (no points) leaves the slider without tabs.
        if (points == null || points.isEmpty()) {
            return;
        }
        GoogleMapsOK map = (GoogleMapsOK) t;
        CadenceLinearLayout row = (CadenceLinearLayout) p;
        ArrayList days = (ArrayList) points.get(0);
        LocalDate today = LocalDate.now();
        DateTimeFormatter label = DateTimeFormatter.ofPattern("dd.MM");
        for (int i = 0; i < days.size(); i++) {
            DayInfo day = (DayInfo) days.get(i);
            LocalDate date;
            try {
                date = LocalDate.parse(day.date);
            } catch (DateTimeParseException e) {
                date = null;
            }
            boolean isToday = today.equals(date);
            CadenceButton tab = new CadenceButton(map.activity);
            tab.setText(date != null ? date.format(label) : day.date);
            tab.setTextColor(AppColors.iconColor);
            tab.setTag(day);
            LocalDateTime timestamp = isToday ? LocalDateTime.now() : date != null ? date.atStartOfDay() : LocalDateTime.now();
            tab.setOnClickListener(new CategoryTabListener(this, tab, day, isToday, i, timestamp));
            row.addView(tab, new LinearLayout.LayoutParams(-2, -1));
            if (isToday) {
                tab.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, tab, 7));
            }
        }
    }
}
