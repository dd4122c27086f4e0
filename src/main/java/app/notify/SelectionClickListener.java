/*
 * Handles a tap in a single-choice grid. Selecting a button clears the others and stores its code,
 * and tapping a selected button releases it. Mode 0 works on CategoryFragment's buttons and stores
 * a country code in ProfileFragment.country. Any other mode works on ScheduleFragment's items and
 * stores a byte from the yb in ProfileFragment.transport. The button's clicked flag decides
 * between select and release, and setClicked keeps that flag in step with the colors.
 */
package app.notify;

import app.auth.Country;
import app.ui2.AppColors;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.internal.ads.yb;
import com.velvitor.customviews.CadenceButton;

import java.util.ArrayList;

public final class SelectionClickListener implements View.OnClickListener {
    public final int mode;

    /**
     * This is the populator that created the button; onClick casts it back to reach the fragment.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public final CadenceButton button;
    /**
     * Together with index, this locates the button's entry: in mode 0 it is the country list, in
     * other modes the yb.
     */
    public final Object items;
    public final int index;

    public SelectionClickListener(
            ViewTreeObserver.OnGlobalLayoutListener layoutListener,
            CadenceButton button,
            Object items,
            int index,
            int mode) {
        this.mode = mode;

        this.layoutListener = layoutListener;
        this.button = button;
        this.items = items;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                var populator = (ButtonGridPopulator) this.layoutListener;
                CadenceButton button = this.button;
                // A clicked value of false means this tap selects the button.
                if (!button.clicked) {
                    int i = 0;

                    // Every other button gets performProgrammaticClick(true) before this one is
                    // marked. The loop compares by reference, so this button itself is left out.
                    while (i < ((CategoryFragment) populator.fragment).buttons.size()) {
                        if (((CategoryFragment) populator.fragment).buttons.get(i) == button) {
                            i++;
                            continue;
                        }

                        ((CategoryFragment) populator.fragment).buttons.get(i).performProgrammaticClick(true);
                        i++;
                    }

                    // The selected look is a tinted background with accent stroke and text;
                    // setClicked(true) then records the state that the next tap reads.
                    int tintColor = AppColors.tintColor;
                    button.animateBackgroundColor(tintColor);

                    int accentColor = AppColors.accentColor;
                    button.animateStrokeColor(accentColor);
                    button.animateTextColor(accentColor);

                    button.setClicked(true);

                    // The code is taken from items at the index captured when the button was
                    // built, not from the button's tag, so the list and the buttons must stay in
                    // the same order.
                    int selectedCode = ((Country) ((ArrayList) this.items).get(this.index)).code;
                    ProfileFragment.country = (byte) selectedCode;
                } else {
                    // The unselected look sets the stroke to the same color as the background.
                    int buttonColor = AppColors.buttonColor;
                    button.animateBackgroundColor(buttonColor);
                    button.animateStrokeColor(buttonColor);

                    int titleColor = AppColors.titleColor;
                    button.animateTextColor(titleColor);

                    button.setClicked(false);
                    // Releasing resets country to 0 (none chosen).
                    ProfileFragment.country = (byte) 0;
                }

                break;
            }
            // Same flow for ScheduleFragment. Its items list is untyped here, so each entry is
            // cast to CadenceButton.
            default: {
                var populator = (ButtonGridPopulator) this.layoutListener;
                CadenceButton button = this.button;
                if (!button.clicked) {
                    int i = 0;

                    while (i < ((ScheduleFragment) populator.fragment).items.size()) {
                        if (((ScheduleFragment) populator.fragment).items.get(i) == button) {
                            i++;
                            continue;
                        }

                        ((CadenceButton) ((ScheduleFragment) populator.fragment).items.get(i)).performProgrammaticClick(true);
                        i++;
                    }

                    int tintColor = AppColors.tintColor;
                    button.animateBackgroundColor(tintColor);

                    int accentColor = AppColors.accentColor;
                    button.animateStrokeColor(accentColor);
                    button.animateTextColor(accentColor);

                    button.setClicked(true);

                    // The byte at this index in the list cast from data.p is stored as it is, with
                    // no lookup through Country.
                    byte selectedCode = ((ArrayList<Byte>) ((yb) this.items).p).get(this.index);
                    ProfileFragment.transport = selectedCode;
                } else {
                    int buttonColor = AppColors.buttonColor;
                    button.animateBackgroundColor(buttonColor);
                    button.animateStrokeColor(buttonColor);

                    int titleColor = AppColors.titleColor;
                    button.animateTextColor(titleColor);

                    button.setClicked(false);
                    // Releasing resets transport to 0, just as the mode 0 branch does for country.
                    ProfileFragment.transport = (byte) 0;
                }

                break;
            }
        }
    }
}
