package app.auth;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.ads.yb;
import com.velvitor.freeversion.activities.TrafficBanGoogleMaps;

import java.util.ArrayList;

import app.overlays.MarkerCallback;
import app.route.ui.TrafficBanSheet;

/**
 * The bans of a trip arrived (AsyncTasks.loadTrafficBans from TrafficBanGoogleMaps): the loading sheet
 * hides, and the bans are drawn on the map with their details sheet (the screen's timer, cleared
 * on destroy), filed in the trip's registry (tl). A failed load is told by a toast.
 */
public final class ReportCallback implements TrafficBanCallback {
    public final TrafficBanGoogleMaps activity;
    public final yb map;
    public final View rootView;
    public final MarkerCallback tl;
    public final MarkerCallback carrier;

    public ReportCallback(TrafficBanGoogleMaps activity, yb map, View rootView, MarkerCallback tl, MarkerCallback carrier) {
        this.activity = activity;
        this.map = map;
        this.rootView = rootView;
        this.tl = tl;
        this.carrier = carrier;
    }

    @Override
    public void onLoaded(ArrayList bans) {
        activity.sheetView.setVisibility(View.GONE);
        if (bans == null) {
            Toast.makeText(activity, activity.getString(2131886309), Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity.timer != null) {
            activity.timer.clearCollections();
        }
        try {
            activity.timer = new TrafficBanSheet(activity, activity.isCurrentDay, activity.gmt, map, activity.rootLayout,
                    activity.currentDate, rootView, bans, tl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
