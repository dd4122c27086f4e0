/*
 * Click handler for the dialog's trial button, using the same trial logic as TrialClickListener
 * but reaching prefs, fragment, activity, context and root view through a
 * TrafficBanDialogCallback. With no stored trialSubscriptionStart, it either toasts
 * subscriptionExpired (when trialDaysLeft is 0) or makes an ad request with an AdRequestHandler of
 * kind 0 behind a progress bar and overlay. With a stored start, it opens GoogleMapsOK within
 * 300000 ms; after that, the start is cleared and the click re-run. AdRequestHandler writes this
 * object's rewardedAd field.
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

public final class TrialStartClickListener implements View.OnClickListener {
    public final TrafficBanDialogCallback host;
    public vc rewardedAd;
    /**
     * rewardReady is neither read nor written by this class.
     */
    public boolean rewardReady;


    public TrialStartClickListener(final TrafficBanDialogCallback host)
    {
        this.host = host;
        this.rewardedAd = null;
    }

    @Override
    public final void onClick(View anchorView)
    {
        final TrafficBanDialogCallback host = this.host;
        android.content.SharedPreferences pref = host.fragment.prefs;
        // screen holds the stored trial start in milliseconds, or 0 when no trial has started.
        long screen = pref.getLong("trialSubscriptionStart", 0);
        RouteMapFragment fragment = host.fragment;
        if (screen == 0)
        {
            int oo = MainActivityOK.config.trialDaysLeft;
            final MainActivityOK activity = host.activity;
            if (oo == 0)
            {
                String string2 = fragment.getString(R.string.subscriptionExpired);
                Toast.makeText(activity, string2, 0).show();
            }
            else
            {
                final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                layoutParams.gravity = 17;
                final Context context = host.context;
                ProgressBar progressBar = new ProgressBar(context);
                progressBar.setId(View.generateViewId());
                View overlay = new View(context);
                overlay.setId(View.generateViewId());
                overlay.setBackground(new ColorDrawable(AppColors.backgroundColor));
                // The overlay and progress bar attach to the root of the callback's rootView, not
                // to the root of the clicked view.
                ViewGroup viewGroup = (ViewGroup)host.rootView.getRootView();
                viewGroup.addView(progressBar, layoutParams);
                viewGroup.addView(overlay, new ViewGroup.LayoutParams(
                        -1,
                        -1
                ));

                // If the activity's initialized flag is false, the two views just added are
                // removed again after the toast.
                if(activity.initialized.get())
                {
                    ObjectWrapper requestBuilder = new ObjectWrapper(7);
                    E2.d_2 adRequest = new E2.d_2(requestBuilder);
                    String string = "YOUR_TRIAL_REWARDED_AD_UNIT_ID";
                    AdRequestHandler loadCallback = new AdRequestHandler(
                            this,
                            viewGroup,
                            progressBar,
                            overlay,
                            0
                    );
                    // Kind 0 makes AdRequestHandler cast back to this class and call b with the
                    // host fragment's activity.
                    vc.a(
                            context,
                            string,
                            adRequest,
                            loadCallback
                    );
                }
                else
                {
                    String string1 = fragment.getString(R.string.mobileAdsInitializing);
                    Toast.makeText(activity, string1, 0).show();

                    viewGroup.removeView(progressBar);
                    viewGroup.removeView(overlay);
                }
            }
        }
        else
        {
            long now = System.currentTimeMillis();
            // The trial lasts five minutes; afterwards it is reset and the click handled again
            if((now - screen) > 300000)
            {
                // For example, start 5000 and now 305001 differ by 300001 and land here. After the
                // reset the stored value reads 0, so the re-run takes the no-trial branch.
                fragment.prefsEditor.putLong("trialSubscriptionStart", 0).apply();

                this.onClick(anchorView);
            }
            else
            {
                // Within the window, the paid map screen opens directly, with no ad request.
                fragment.startActivity(new Intent(
                        fragment.getActivity(),
                        GoogleMapsOK.class
                ));
            }
        }
    }
}
