/*
 * Click handler that, for licensed users, opens TrafficBanGoogleMaps for a whole day with no
 * banIndex extra. The item list is passed through RouteMapFragment.sharedItems. Unlicensed users
 * instead get a new FreeAddPointScreen built on the host context, and the created object is not
 * stored.
 */
package app.ui4;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velvitor.MainActivityOK;
import com.velvitor.freeversion.activities.TrafficBanGoogleMaps;
import app.route.ui.DayInfo;
import app.ui2.FreeAddPointScreen;

import java.util.ArrayList;

public final class TrafficBanMapClickListener implements View.OnClickListener {
    public final TrafficBanScreen host;
    public final ArrayList items;
    public final DayInfo dayInfo;
    public final int dayOfMonth;
    public final int today;


    public TrafficBanMapClickListener(TrafficBanScreen host, ArrayList items, DayInfo dayInfo, int dayOfMonth, int today)
    {
        this.host = host;
        this.items = items;
        this.dayInfo = dayInfo;
        this.dayOfMonth = dayOfMonth;
        this.today = today;
    }

    @Override
    public final void onClick(View anchorView)
    {
        if(MainActivityOK.config.license)
        {
            // Set before startActivity, replacing whatever list an earlier map launch left there.
            RouteMapFragment.sharedItems = this.items;
            final TrafficBanScreen holders2 = this.host;
            final RouteMapFragment screen = holders2.screen;
            Context context = holders2.context;
            // isCurrentDay needs dayKind 1 and dayOfMonth equal to today. With dayKind 1, day 3
            // and today 4, it is false.
            screen.startActivity(
                    (new Intent(
                            context,
                            TrafficBanGoogleMaps.class
                    )).putExtra("gmt", holders2.lastMinute)
                            .putExtra("isLocal", holders2.localMode)
                            .putExtra("isCurrentDay", this.dayInfo.dayKind == 1 && this.dayOfMonth == this.today)
                            .putExtra("currentDate", holders2.lastTime)
            );
        }
        else
        {
            new FreeAddPointScreen(this.host.context);
        }
    }
}
