/*
 * Profile-change listener that rewires a dialog's two buttons from the license flag in
 * MainActivityOK.config and then starts a count load. Licensed users get a primary button labelled
 * goToTheApp with ButtonActionListener(15), and the secondary button is hidden. Everyone else gets
 * startSubscriptionTrial wired to a TrialStartClickListener, which reads this object's fragment,
 * activity, context and rootView, and the secondary button is shown. Each call replaces the
 * primary click listener, so repeated profile changes do not stack handlers.
 */
package app.ui4;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.auth.ProfileChangeListener;
import app.cadence.ButtonActionListener;
import app.ui3.CallbackDispatcher;
import com.velvitor.MainActivityOK;
import com.velvitor.R;
import com.velvitor.customviews.CadenceButton;

public final class TrafficBanDialogCallback implements ProfileChangeListener {
    public final RouteMapFragment fragment;
    public final CadenceButton primaryButton;
    public final MainActivityOK activity;
    public final CadenceButton secondaryButton;
    public final Context context;
    public final View rootView;


    public TrafficBanDialogCallback(RouteMapFragment fragment, CadenceButton primaryButton, MainActivityOK activity, CadenceButton secondaryButton, Context context, View rootView)
    {
        this.fragment = fragment;
        this.primaryButton = primaryButton;
        this.activity = activity;
        this.secondaryButton = secondaryButton;
        this.context = context;
        this.rootView = rootView;
    }

    @Override
    public final void onProfileChanged()
    {
        final TrafficBanDialogCallback host = this;
        boolean screenAuthFlag = MainActivityOK.config.license;
        final View screenSecondary = this.secondaryButton;
        final Fragment screen = host.fragment;
        if (screenAuthFlag)
        {
            CadenceButton actionsPrimary = host.primaryButton;
            String label = screen.getString(R.string.goToTheApp);
            actionsPrimary.setText(label);
            ButtonActionListener openAppListener = new ButtonActionListener(host, 15);
            actionsPrimary.setOnClickListener(openAppListener);
            // 8 is View.GONE, so the secondary button takes no layout space. The 0 in the other
            // branch is View.VISIBLE.
            screenSecondary.setVisibility(8);
        }
        else
        {
            host.primaryButton.setText(screen.getString(R.string.startSubscriptionTrial));
            TrialStartClickListener trialStartListener = new TrialStartClickListener(host);
            host.primaryButton.setOnClickListener(trialStartListener);
            screenSecondary.setVisibility(0);
        }

        CallbackDispatcher host1 = new CallbackDispatcher(host, 16);
        String json1 = "points";
        Context ctx = host.context;
        // Runs on every profile change, in both branches. The key "points" and an empty short
        // array go to loadCount together with a CallbackDispatcher(16) wrapping this object.
        com.bumptech.glide.c_2.loadCount(host1, ctx, json1, new short[0]);
    }
}
