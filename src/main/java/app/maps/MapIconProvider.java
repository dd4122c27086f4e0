/*
 * Supplies category icons for short tags. On the first scroll of a scroll view tagged "-1", it
 * starts a one-time count load into that view's first child layout. Both paths reach the map
 * screen through the activity field of the GoogleMapsCarTransporter held since construction.
 */
package app.maps;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import app.filter.IconProvider;
import app.filter.ScrollHandler;
import android.support.v4.media.session.PointsApi;
import app.mapsheet.MapActivity;
import app.ui.CounterTextUpdater;

import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.freeversion.activities.GoogleMapsCarTransporter;

public final class MapIconProvider implements IconProvider, ScrollHandler {
    public final GoogleMapsCarTransporter activity;

    public MapIconProvider(GoogleMapsCarTransporter activity) {
        this.activity = activity;
    }

    @Override
    public Drawable getIcon(short tag) {
        int i = GoogleMapsCarTransporter.INITIAL_VALUE;
        return PointsApi.categoryIcon(this.activity.activity, tag);
    }

    // The "-1" tag marks content that has not been filled yet; it is filled only once.
    @Override
    public void onScroll(CadenceScrollView scrollView, short[] tags) {
        if (scrollView.getTag().equals("-1")) {
            // The tag is replaced before the load starts, so any later onScroll on the same view
            // fails the "-1" check and does nothing.
            scrollView.setTag("null");
            ViewGroup contentLayout = (ViewGroup) scrollView.getChildAt(0);
            int i = GoogleMapsCarTransporter.INITIAL_VALUE;
            MapActivity mapActivity = this.activity.activity;

            com.bumptech.glide.c_2.loadCount(new CounterTextUpdater(contentLayout), mapActivity, "car_transporter", tags);
        }
    }
}
