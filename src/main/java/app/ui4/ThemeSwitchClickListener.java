/*
 * Switches the traffic ban screen between country mode (mode 0) and local mode (any other mode).
 * It animates four buttons to a fixed colour scheme, updates the country buttons on every schedule
 * page, filters the timers, and records the choice in owner.localMode. The long-press item menu
 * reads that flag for its local toggle.
 */
package app.ui4;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import app.mapsheet.SnapPagerView;
import app.ui2.AppColors;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceLinearLayout;

public final class ThemeSwitchClickListener implements View.OnClickListener {
    public final int mode;
    public final TrafficBanScreen owner;
    public final CadenceButton primaryButton;
    public final CadenceButton secondaryButton;
    public final CadenceButton tertiaryButton;
    public final CadenceButton quaternaryButton;
    public final SnapPagerView schedule;

    /**
     * Both branches give the same colours to the same fields, so which on-screen button looks
     * active depends on the order in which the caller passes them.
     */
    public ThemeSwitchClickListener(TrafficBanScreen owner, CadenceButton p1, CadenceButton s1, CadenceButton s2, CadenceButton p2, SnapPagerView schedule, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.primaryButton = p1;
        this.secondaryButton = s1;
        this.tertiaryButton = s2;
        this.quaternaryButton = p2;
        this.schedule = schedule;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Country mode
                int primaryColor = AppColors.strokeColor;

                primaryButton.animateBackgroundColor(primaryColor);
                primaryButton.animateTextColor(Color.WHITE);
                secondaryButton.animateTextColor(Color.parseColor("#262837"));
                secondaryButton.animateBackgroundColor(Color.WHITE);
                tertiaryButton.animateBackgroundColor(Color.parseColor("#1A117E85"));
                tertiaryButton.animateTextColor(Color.parseColor("#A2A6B3"));
                // Only country mode tints the tertiary icon; local mode tints the primary icon
                // instead.
                tertiaryButton.animateIconTint(Color.parseColor("#A2A6B3"));
                quaternaryButton.animateBackgroundColor(Color.parseColor("#70748F"));
                quaternaryButton.animateTextColor(Color.WHITE);

                // The first child of each schedule page must be a CadenceLinearLayout, or the cast
                // throws ClassCastException.
                for (int i = 0; i < schedule.getRootContainer().getChildCount(); i++) {
                    TrafficBanScreen.updateCountryButtons(owner, (CadenceLinearLayout) ((ViewGroup) schedule.getRootContainer().getChildAt(i)).getChildAt(0), false);
                }

                // Timers are filtered after all pages' buttons are updated, and localMode is
                // written last.
                TrafficBanScreen.filterTimers(schedule.getRootContainer(), false);
                owner.localMode = false;
                break;
            default:
                // Local mode
                primaryColor = AppColors.strokeColor;

                primaryButton.animateBackgroundColor(primaryColor);
                primaryButton.animateTextColor(Color.WHITE);
                primaryButton.animateIconTint(Color.WHITE);

                secondaryButton.animateTextColor(Color.parseColor("#262837"));
                secondaryButton.animateBackgroundColor(Color.WHITE);
                tertiaryButton.animateBackgroundColor(Color.parseColor("#1A117E85"));
                tertiaryButton.animateTextColor(Color.parseColor("#A2A6B3"));
                quaternaryButton.animateBackgroundColor(Color.parseColor("#70748F"));
                quaternaryButton.animateTextColor(Color.WHITE);
                for (int i = 0; i < schedule.getRootContainer().getChildCount(); i++) {
                    // Here true takes the place of country mode's false, for both
                    // updateCountryButtons and filterTimers.
                    TrafficBanScreen.updateCountryButtons(owner, (CadenceLinearLayout) ((ViewGroup) schedule.getRootContainer().getChildAt(i)).getChildAt(0), true);
                }
                TrafficBanScreen.filterTimers(schedule.getRootContainer(), true);
                owner.localMode = true;
        }
    }
}
