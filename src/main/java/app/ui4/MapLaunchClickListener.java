/*
 * Click handler behind two map buttons; the constructor overload picks which map it launches.
 * Licensed users get the map activity directly. For others, a spinner and a dimming overlay are
 * added to the root view and an ad load is started with an AdLoadCallback that receives this
 * listener and both added views. If the activity's initialized flag is false, a toast is shown
 * instead. The car transporter path also keeps a launch counter in the fragment's
 * SharedPreferences, so that only every other launch goes through the ad.
 */
package app.ui4;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.velvitor.MainActivityOK;
import com.velvitor.freeversion.activities.GoogleMapsCarTransporter;
import com.velvitor.freeversion.activities.GoogleMapsSpainActivity;

import app.legacy.ObjectWrapper;
import app.ui2.AppColors;

/**
 * All fields are set once by a constructor; view is used only to reach its root view, where the
 * spinner and overlay are attached.
 */
public final class MapLaunchClickListener implements View.OnClickListener {
    public final RouteMapFragment fragment;
    public final MainActivityOK activity;
    public final Context context;
    public final int mode;
    public final View view;

    /**
     * Argument order is what tells the two overloads apart: view before activity gives mode 0, the
     * Spain map.
     */
    public MapLaunchClickListener(RouteMapFragment fragment, Context context, View view, MainActivityOK activity) {
        this.mode = 0;
        this.fragment = fragment;
        this.context = context;
        this.view = view;
        this.activity = activity;
    }

    /**
     * Activity before view gives mode 1, the car transporter map; swapping the two arguments at a
     * call site switches which map the button opens.
     */
    public MapLaunchClickListener(RouteMapFragment fragment, Context context, MainActivityOK activity, View view) {
        this.mode = 1;
        this.fragment = fragment;
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    // mode 0 opens the Spain map, mode 1 the car transporter map;
    // non-premium users go through an interstitial ad first (mode 1: every other launch)
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                final MainActivityOK activity = this.activity;
                RouteMapFragment fragment = this.fragment;
                // The license flag is a static on MainActivityOK read at click time, so a change
                // applies on the next click without rebuilding the listener.
                if (MainActivityOK.config.license) {
                    fragment.startActivity(
                            new Intent(fragment.getActivity(), GoogleMapsSpainActivity.class));
                    return;
                }

                final Context context = this.context;
                final View view = this.view;
                // The flag is read through get() at click time; when it is false no views are
                // added and only the toast appears.
                final boolean initialized = activity.initialized.get();
                if (initialized) {
                    FrameLayout.LayoutParams spinnerParams =
                            new FrameLayout.LayoutParams(-2, -2);
                    spinnerParams.gravity = 17;
                    ProgressBar spinner = new ProgressBar(context);
                    // The two views are created at runtime, so ids are generated for them.
                    spinner.setId(View.generateViewId());
                    View dimOverlay = new View(context);
                    dimOverlay.setId(View.generateViewId());
                    dimOverlay.setBackground(new ColorDrawable(AppColors.dividerColor));
                    // Both views go on the window's root view rather than the fragment layout; the
                    // callback is handed this same root, spinner and overlay.
                    ViewGroup rootView = (ViewGroup) view.getRootView();
                    rootView.addView(spinner, spinnerParams);
                    rootView.addView(
                            dimOverlay,
                            new ViewGroup.LayoutParams(-1, -1));
                    ObjectWrapper wrapper5 = new ObjectWrapper(7);
                    P2.a_2.a(context,
                            "YOUR_SPAIN_MAP_AD_UNIT_ID",
                            new E2.d_2(wrapper5),
                            new AdLoadCallback(this, rootView, spinner, dimOverlay, 3));
                } else {
                    String noNet = fragment.getString(2131886113);
                    Toast.makeText(activity, noNet, 0).show();
                }
                return;
            }
            default: {
                final MainActivityOK activity = this.activity;
                RouteMapFragment fragment = this.fragment;
                if (MainActivityOK.config.license) {
                    fragment.startActivity(
                            new Intent(this.context, GoogleMapsCarTransporter.class));
                    return;
                }
                // prefs and prefsEditor are assigned in RouteMapFragment.onViewCreated, so this
                // branch relies on that having run first.
                SharedPreferences prefs = fragment.prefs;
                int counter = prefs.getInt("car_transporter_ad_counter", 0);
                // The counter is incremented before the ad decision and before the initialized
                // check, so a click that ends in the toast still advances it. apply() updates the
                // in-memory preferences at once, so the next click reads the new value even before
                // the disk write ends.
                fragment.prefsEditor.putInt("car_transporter_ad_counter", counter + 1).apply();

                // even counter values open the map without an ad
                final boolean showAd = counter % 2 != 0;
                final Context context = this.context;
                final View view = this.view;
                final boolean initialized = activity.initialized.get();
                // Trace: the first click reads 0, stores 1 and opens the map; the second reads 1,
                // stores 2 and takes the ad path; the third reads 2 and opens the map. Ads fall on
                // every second launch, starting with the second.
                if (showAd) {
                    if (initialized) {
                        FrameLayout.LayoutParams spinnerParams =
                                new FrameLayout.LayoutParams(-2, -2);
                        spinnerParams.gravity = 17;
                        ProgressBar spinner = new ProgressBar(context);
                        spinner.setId(View.generateViewId());
                        View dimOverlay = new View(context);
                        dimOverlay.setId(View.generateViewId());
                        dimOverlay.setBackground(new ColorDrawable(AppColors.dividerColor));
                        ViewGroup rootView = (ViewGroup) view.getRootView();
                        rootView.addView(spinner, spinnerParams);
                        rootView.addView(
                                dimOverlay,
                                new ViewGroup.LayoutParams(-1, -1));
                        ObjectWrapper wrapper5 = new ObjectWrapper(7);
                        P2.a_2.a(context,
                                "YOUR_CAR_TRANSPORTER_AD_UNIT_ID",
                                new E2.d_2(wrapper5),
                                new AdLoadCallback(this, rootView, spinner, dimOverlay, 4));
                    } else {
                        // When an ad is due but the flag is false, the map is not opened at all
                        // for this click.
                        String noNet = fragment.getString(2131886113);
                        Toast.makeText(activity, noNet, 0).show();
                        return;
                    }
                    return;
                }
                // Reached only when the counter read was even and the install is unlicensed.
                fragment.startActivity(
                        new Intent(this.context, GoogleMapsCarTransporter.class));
                return;
            }
        }
    }
}
