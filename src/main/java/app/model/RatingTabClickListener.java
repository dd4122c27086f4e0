/*
 * Handles a click on one of three rating buttons. It writes the chosen rating into the
 * ReviewRowController held as the ActionHandler's target and animates the three buttons so the
 * chosen one stands out. The mode fixed at construction picks the branch: 0 selects rating 1, 1
 * selects rating 2, and any other value selects rating 3.
 */
package app.model;

import android.view.View;

import com.velvitor.customviews.CadenceButton;

import app.ui2.AppColors;
import app.ui4.ActionHandler;

public final class RatingTabClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Its target must be a ReviewRowController; every branch casts it without a check, so any
     * other target throws ClassCastException.
     */
    public final ActionHandler holder;
    public final CadenceButton firstButton;
    public final CadenceButton secondButton;
    public final CadenceButton thirdButton;

    public RatingTabClickListener(ActionHandler holder, CadenceButton firstButton,
                           CadenceButton secondButton, CadenceButton thirdButton, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    @Override
    public void onClick(View view) {
        // Each branch sets selectedRating. ReviewSaveCallback requires it to be nonzero and sends
        // it as the new rating, and ReviewPostCallback tints the text with it.
        switch (mode) {
            case 0:
                ReviewRowController controller = (ReviewRowController) holder.target;
                controller.selectedRating = (byte) 1;

                // The selected button animates to buttonColor at full opacity, and the other two
                // animate to tintColor at 0.3 alpha. The other branches do the same for their own
                // button.
                int selectedColor = AppColors.buttonColor;
                int unselectedColor = AppColors.tintColor;
                firstButton.animateBackgroundColor(selectedColor);
                secondButton.animateBackgroundColor(unselectedColor);
                thirdButton.animateBackgroundColor(unselectedColor);
                firstButton.animate().alpha(1.0F);
                secondButton.animate().alpha(0.3F);
                thirdButton.animate().alpha(0.3F);
                return;

            case 1:
                ReviewRowController controller2 = (ReviewRowController) holder.target;
                controller2.selectedRating = (byte) 2;

                unselectedColor = AppColors.tintColor;
                int selectedColor2 = AppColors.buttonColor;

                firstButton.animateBackgroundColor(unselectedColor);
                secondButton.animateBackgroundColor(selectedColor2);
                thirdButton.animateBackgroundColor(unselectedColor);
                firstButton.animate().alpha(0.3F);
                secondButton.animate().alpha(1.0F);
                thirdButton.animate().alpha(0.3F);
                return;

            // Any mode other than 0 or 1, negative values included, lands here and selects rating
            // 3.
            default:
                ReviewRowController controller3 = (ReviewRowController) holder.target;
                controller3.selectedRating = (byte) 3;

                unselectedColor = AppColors.tintColor;
                selectedColor = AppColors.buttonColor;

                firstButton.animateBackgroundColor(unselectedColor);
                secondButton.animateBackgroundColor(unselectedColor);
                thirdButton.animateBackgroundColor(selectedColor);
                firstButton.animate().alpha(0.3F);
                secondButton.animate().alpha(0.3F);
                thirdButton.animate().alpha(1.0F);
                return;
        }
    }
}
