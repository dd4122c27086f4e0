/*
 * Click handler that starts or resumes a short trial of the paid map screen, keyed on
 * trialSubscriptionStart in the fragment's prefs. With no stored start (0), it toasts
 * subscriptionExpired when trialDaysLeft is 0. Otherwise it covers the root view with a progress
 * bar and overlay. If the activity's initialized flag is set, it calls vc.a with an
 * AdRequestHandler; if not, it toasts mobileAdsInitializing and removes both views. With a start
 * stored, it opens GoogleMapsOK until the limit passes, then clears the start and re-runs onClick.
 * The two kind branches match except for local names and the handler kind.
 */
package app.ui4;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.internal.ads.vc;
import com.velvitor.MainActivityOK;
import com.velvitor.R;
import com.velvitor.paidversion.GoogleMapsOK;
import app.legacy.ObjectWrapper;
import app.ui2.AppColors;

public final class TrialClickListener implements View.OnClickListener {
    /**
     * kind 0 sends requests with handler kind 1, and any other value uses handler kind 2. That
     * handler kind decides how AdRequestHandler fills the yc and which handler it passes to b.
     */
    public final int kind;
    public final RouteMapFragment fragment;
    public final MainActivityOK activity;
    public final Context context;
    public final View anchorView;
    /**
     * Neither adLoading nor customDataSent is read or written by this class.
     */
    public boolean adLoading;
    public boolean customDataSent;
    /**
     * Starts null and is set by AdRequestHandler.d.
     */
    public vc rewardedAd;


    public TrialClickListener(RouteMapFragment fragment, MainActivityOK activity, Context context, View anchorView, int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
        this.activity = activity;
        this.context = context;
        this.anchorView = anchorView;
        rewardedAd = null;
    }

    @Override
    public final void onClick(View view)
    {
        Context context;
        switch (this.kind)
        {
            case 0:
            {
                RouteMapFragment screenobj = this.fragment;
                android.content.SharedPreferences pref2 = screenobj.prefs;
                // 0 is both the default and the reset value, so a start that was never set and one
                // that was cleared both mean no trial is running.
                long trialStart = pref2.getLong("trialSubscriptionStart", 0);
                if(trialStart == 0)
                {
                    // Only exactly 0 counts as expired. Any other value, including a negative one,
                    // goes on to the ad request.
                    int oo = MainActivityOK.config.trialDaysLeft;
                    MainActivityOK activity = this.activity;
                    if(oo == 0)
                    {
                        String string2 = screenobj.getString(R.string.subscriptionExpired);
                        // Toast duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(activity, string2, 0).show();
                    }
                    else

                    {
                        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                -2,
                                -2
                        );
                        layoutParams.gravity = 17;


                        context = this.context;
                        ProgressBar progressBar2 = new ProgressBar(context);
                        progressBar2.setId(View.generateViewId());
                        View overlay = new View(context);
                        overlay.setId(View.generateViewId());
                        ColorDrawable ColorDrawable1 = new ColorDrawable(AppColors.backgroundColor);
                        overlay.setBackground(ColorDrawable1);
                        // Both views go on the anchor's root view, cast to ViewGroup. The overlay
                        // fills the root with MATCH_PARENT in both directions, while the progress
                        // bar wraps its content and is centered by gravity 17.
                        ViewGroup viewGroup = (ViewGroup)this.anchorView.getRootView();
                        viewGroup.addView(progressBar2, layoutParams);
                        viewGroup.addView(overlay, new ViewGroup.LayoutParams(
                                -1,
                                -1
                        ));

                        // When initialized.get() is false, the two views just added are removed
                        // again, leaving the screen as it was before the click.
                        if(activity.initialized.get())
                        {
                            ObjectWrapper requestBuilder = new ObjectWrapper(7);
                            E2.d_2 adRequest = new E2.d_2(requestBuilder);
                            String string = "YOUR_TRIAL_REWARDED_AD_UNIT_ID";
                            AdRequestHandler loadCallback = new AdRequestHandler(
                                    this,
                                    viewGroup,
                                    progressBar2,
                                    overlay,
                                    1
                            );
                            // On this path the root, progress bar and overlay are handed to the
                            // handler. This method does not remove them.
                            vc.a(
                                    context,
                                    string,
                                    adRequest,
                                    loadCallback
                            );

                        }
                        else
                        {
                            String string1 = screenobj.getString(R.string.mobileAdsInitializing);
                            Toast.makeText(activity, string1, 0).show();

                            viewGroup.removeView(progressBar2);
                            viewGroup.removeView(overlay);
                        }
                    }
                }
                else
                {
                    // Elapsed time uses the wall clock, so changing the device clock moves the end
                    // of the trial. For example, start 1000000 and now 1300001 differ by 300001,
                    // which exceeds the limit, while a difference of exactly 300000 still opens
                    // the map.
                    long now = System.currentTimeMillis();
                    // The trial lasts five minutes; afterwards it is reset and the click handled again
                    if((now - trialStart) > 300000)
                    {
                        // Recursion stops after one level, provided prefsEditor edits the same
                        // preferences as prefs. apply updates the in-memory values at once, so the
                        // next read returns 0.
                        screenobj.prefsEditor.putLong("trialSubscriptionStart", 0).apply();

                        this.onClick(view);
                    }
                    else
                    {
                        Intent intent = new Intent(
                                screenobj.getActivity(),
                                GoogleMapsOK.class
                        );
                        // The intent is built from getActivity(), which is null when the fragment
                        // is detached.
                        screenobj.startActivity(intent);
                    }
                }
                return;
            }
            default:
            {
                // Same flow as the kind 0 branch. Only the AdRequestHandler kind differs: 2 here
                // instead of 1.
                RouteMapFragment screenobj = this.fragment;
                android.content.SharedPreferences pref2 = screenobj.prefs;
                long trialStart = pref2.getLong("trialSubscriptionStart", 0);
                if(trialStart == 0)
                {
                    int ot2 = MainActivityOK.config.trialDaysLeft;
                    MainActivityOK activity = this.activity;
                    if(ot2 == 0)
                    {
                        String string4 = screenobj.getString(R.string.subscriptionExpired);
                        Toast.makeText(activity, string4, 0).show();
                    }
                    else

                    {
                        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                -2,
                                -2
                        );
                        layoutParams.gravity = 17;


                        context = this.context;
                        ProgressBar progressBar = new ProgressBar(context);
                        progressBar.setId(View.generateViewId());
                        View view2 = new View(context);
                        view2.setId(View.generateViewId());
                        ColorDrawable ColorDrawable = new ColorDrawable(AppColors.backgroundColor);
                        view2.setBackground(ColorDrawable);
                        ViewGroup viewGroup2 = (ViewGroup)this.anchorView.getRootView();
                        viewGroup2.addView(progressBar, layoutParams);
                        viewGroup2.addView(view2, new ViewGroup.LayoutParams(
                                -1,
                                -1
                        ));

                        if(activity.initialized.get())
                        {
                            ObjectWrapper requestBuilder = new ObjectWrapper(7);
                            E2.d_2 adRequest2 = new E2.d_2(requestBuilder);
                            String string3 = "YOUR_TRIAL_REWARDED_AD_UNIT_ID";
                            // Kind 2 sends AdRequestHandler into its default branch, which puts a
                            // string derived from this listener's context into the second yc slot.
                            AdRequestHandler loadCallback = new AdRequestHandler(
                                    this,
                                    viewGroup2,
                                    progressBar,
                                    view2,
                                    2
                            );
                            vc.a(
                                    context,
                                    string3,
                                    adRequest2,
                                    loadCallback
                            );

                        }
                        else
                        {
                            String string2 = screenobj.getString(R.string.mobileAdsInitializing);
                            Toast.makeText(activity, string2, 0).show();

                            viewGroup2.removeView(progressBar);
                            viewGroup2.removeView(view2);
                        }
                    }
                }
                else
                {
                    long now = System.currentTimeMillis();
                    // Same 300000 ms window as the kind 0 branch. A start time later than now
                    // gives a negative difference and keeps the trial open.
                    if((now - trialStart) > 300000)
                    {
                        screenobj.prefsEditor.putLong("trialSubscriptionStart", 0).apply();

                        // After the start is cleared, the click takes the no-trial path again,
                        // which can toast or start a fresh ad request.
                        this.onClick(view);
                    }
                    else
                    {
                        Intent intent2 = new Intent(
                                screenobj.getActivity(),
                                GoogleMapsOK.class
                        );
                        screenobj.startActivity(intent2);
                    }
                }
                return;
            }
        }
    }
}
