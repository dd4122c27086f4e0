/*
 * Toggles one country button in the multi-choice grid. The first tap marks the button and appends
 * its country code to ProfileFragment.selectedTypes, and the next tap unmarks it and removes that
 * code. Unlike SelectionClickListener it leaves the other buttons alone, so several codes can be
 * held at once.
 */
package app.notify;

import app.auth.Country;
import app.ui2.AppColors;

import android.view.View;

import com.velvitor.customviews.CadenceButton;

import java.util.ArrayList;

public final class ToggleClickListener implements View.OnClickListener {
    public final CadenceButton button;
    public final ArrayList items;
    public final int index;

    public ToggleClickListener(
            CadenceButton button,
            ArrayList items,
            int index) {
        this.button = button;
        this.items = items;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        CadenceButton button = this.button;
        ArrayList items = this.items;
        int index = this.index;
        // The clicked flag, kept in step by setClicked, decides whether this tap adds the code or
        // removes it.
        if (!button.clicked) {
            int tintColor = AppColors.tintColor;
            button.animateBackgroundColor(tintColor);

            int accentColor = AppColors.accentColor;
            button.animateStrokeColor(accentColor);
            button.animateTextColor(accentColor);

            button.setClicked(true);
            ProfileFragment.selectedTypes.add(
                    ((Country) items.get(index)).code);
        } else {
            int buttonColor = AppColors.buttonColor;
            button.animateBackgroundColor(buttonColor);
            button.animateStrokeColor(buttonColor);

            int titleColor = AppColors.titleColor;
            button.animateTextColor(titleColor);

            button.setClicked(false);
            // The cast to Byte selects remove(Object), which drops the first equal code. Without
            // the cast, the byte would widen to int and remove(int) would delete by position
            // instead.
            ProfileFragment.selectedTypes.remove(
                    (Byte) ((Country) items.get(index)).code);
        }
    }
}
