package com.google.ads.mediation;

import android.content.Intent;

import app.ui4.AdLoadCallback;
import app.ui4.MapLaunchClickListener;
import app.ui4.RouteMapFragment;
import app.ui4.ServiceClickListener;
import app.ui4.TrafficBanLongClickListener;

import com.velvitor.freeversion.activities.GoogleMapsCarTransporter;
import com.velvitor.freeversion.activities.GoogleMapsCzechActivity;
import com.velvitor.freeversion.activities.GoogleMapsMytoActivity;
import com.velvitor.freeversion.activities.GoogleMapsSpainActivity;

/**
 * The app's full-screen ad content callback, one class with a kind switch; d is the object that
 * showed the ad. Kinds 1 to 3: a rewarded ad of an AdRequestHandler (the reward itself is handled
 * by the reward listener, and the trial request carries this object on). Kinds 4 to 8: an
 * interstitial shown by an AdLoadCallback before a free user enters a map; when it is closed the
 * map opens as it does for a licensed user: 4 Myto and 5 Czech (ServiceClickListener), 6 the
 * traffic-ban map (TrafficBanLongClickListener), 7 Spain and 8 car transporter
 * (MapLaunchClickListener).
 */
public final class d_2 {
    public final int kind;
    public final Object d;

    public d_2(Object d, int kind) {
        this.kind = kind;
        this.d = d;
    }

    public void onAdDismissedFullScreenContent() {
        if (kind < 4) {
            return;
        }
        Object owner = ((AdLoadCallback) d).owner;
        switch (kind) {
            case 4:
            case 5: {
                RouteMapFragment fragment = (RouteMapFragment) ((ServiceClickListener) owner).host.owner;
                fragment.startActivity(new Intent(fragment.getActivity(),
                        kind == 4 ? GoogleMapsMytoActivity.class : GoogleMapsCzechActivity.class));
                return;
            }
            case 6:
                ((TrafficBanLongClickListener) owner).openTrafficBanMap();
                return;
            default: {
                MapLaunchClickListener launch = (MapLaunchClickListener) owner;
                launch.fragment.startActivity(new Intent(launch.context,
                        kind == 7 ? GoogleMapsSpainActivity.class : GoogleMapsCarTransporter.class));
            }
        }
    }
}
