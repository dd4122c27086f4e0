/*
 * Long-click handler that opens the TrafficBanGoogleMaps activity for one ban, gated by the
 * license flag. Licensed users go straight to openTrafficBanMap. Others get a centered progress
 * bar and a full-screen, background-colored overlay on the anchor's root view. An ad request then
 * starts with an AdLoadCallback of kind 2 that holds this listener, the root, the progress bar and
 * the overlay. onLongClick always returns true, so the press counts as consumed and no normal
 * click follows.
 */
package app.ui4;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.velvitor.MainActivityOK;
import com.velvitor.freeversion.activities.TrafficBanGoogleMaps;
import app.legacy.ObjectWrapper;
import app.route.ui.DayInfo;
import app.route.ui.TrafficBan;
import app.ui2.AppColors;

import java.util.ArrayList;

public final class TrafficBanLongClickListener implements View.OnLongClickListener {
    public final TrafficBanScreen host;
    public final ArrayList items;
    public final DayInfo dayInfo;
    public final int dayOfMonth;
    public final int today;
    public final TrafficBan banInfo;


    public TrafficBanLongClickListener(int dayOfMonth, int today, TrafficBan banInfo, DayInfo dayInfo, ArrayList items, TrafficBanScreen host)
    {
        this.host = host;
        this.items = items;
        this.dayInfo = dayInfo;
        this.dayOfMonth = dayOfMonth;
        this.today = today;
        this.banInfo = banInfo;
    }


    /**
     * Extras map host state onto the map screen: lastMinute as gmt, lastTime as currentDate,
     * localMode as isLocal, and the ban's index as banIndex.
     */
    public final void openTrafficBanMap()
    {
        // The items pass through the static RouteMapFragment.sharedItems, not the Intent. Each call
        // overwrites it, so it holds the list of the last map opened.
        RouteMapFragment.sharedItems = this.items;
        final TrafficBanScreen holder = this.host;
        final DayInfo dayInfo = this.dayInfo;

        final Context context = holder.context;
        // isCurrentDay is true only when dayInfo.dayKind is 1 and dayOfMonth equals today. For
        // example, dayKind 1 on day 14 with today 14 gives true, while any other dayKind gives
        // false.
        holder.screen.startActivity(
                (new Intent(context, TrafficBanGoogleMaps.class))
                        .putExtra("gmt", holder.lastMinute)
                        .putExtra("currentDate", holder.lastTime)
                        .putExtra("isLocal", holder.localMode)
                        .putExtra("isCurrentDay", dayInfo.dayKind == 1 && this.dayOfMonth == this.today)
                        .putExtra("banIndex", this.banInfo.index)
        );
    }

    @Override
    public final boolean onLongClick(View anchorView)
    {
        final TrafficBanScreen holder = this.host;
        // The license flag is read at press time, so a change in status applies from the next long
        // press.
        if(MainActivityOK.config.license)
        {
            this.openTrafficBanMap();
        }
        else
        {
            // Without a subscription a rewarded ad is loaded first, behind a progress overlay
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            // Gravity 17 is Gravity.CENTER, which centers the wrap-content progress bar in the
            // root.
            layoutParams.gravity = 17;

            final Context context = holder.context;
            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setId(View.generateViewId());

            View overlay = new View(context);
            overlay.setId(View.generateViewId());
            overlay.setBackground(new ColorDrawable(
                    AppColors.backgroundColor
            ));
            // The root view must be a ViewGroup for this cast. Both added views get freshly
            // generated ids.
            ViewGroup viewGroup = (ViewGroup)holder.anchorView.getRootView();
            viewGroup.addView(progressBar, layoutParams);
            viewGroup.addView(overlay, new ViewGroup.LayoutParams(
                    -1,
                    -1
            ));
            ObjectWrapper requestBuilder = new ObjectWrapper(7);
            E2.d_2 adRequest = new E2.d_2(requestBuilder);
            String adUnitId = "YOUR_BAN_MAP_REWARDED_AD_UNIT_ID";
            // Kind 2 with this listener. Unlike the licensed branch, this branch does not call
            // openTrafficBanMap itself.
            AdLoadCallback loadCallback = new AdLoadCallback(this, viewGroup, progressBar, overlay, 2);
            P2.a_2.a(
                    context,
                    adUnitId,
                    adRequest,
                    loadCallback
            );
        }
        return true;
    }
}
