/*
 * Handles a click on one of three buttons that act as a single-choice group. It writes the choice
 * into the CarTransporterCard held as group.source and then animates colours and alpha to
 * highlight the chosen button. Instances for the three buttons can share the same button
 * references and ScheduleHelper and differ only in mode.
 */
package app.model;

import app.maps.ScheduleHelper;
import app.ui2.AppColors;

import android.view.View;

import com.velvitor.customviews.CadenceButton;

public final class TabSelectionListener implements View.OnClickListener {
   public final int mode;
   public final CadenceButton firstButton;
   public final CadenceButton secondButton;
   /**
    * Its source must be a CarTransporterCard; onClick casts it on every click, so any other type
    * throws ClassCastException.
    */
   public final ScheduleHelper group;
   public final CadenceButton thirdButton;

   public TabSelectionListener(ScheduleHelper group, CadenceButton firstButton, CadenceButton secondButton, CadenceButton thirdButton, int mode) {
      this.mode = mode;
      this.group = group;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.thirdButton = thirdButton;
   }

   @Override
   public final void onClick(final View view) {
      int color;
      // Mode 0 selects the first button and sets state 1, mode 1 selects the second and sets
      // 2, and any other mode selects the third and sets 3. The chosen button gets buttonColor and
      // alpha 1.0, the others tintColor and alpha 0.3.
      switch(this.mode) {
      // The card's state is written before any animation starts, so it takes the new value even
      // while earlier fades are still running.
      case 0:
         ((CarTransporterCard)this.group.source).state = 1;
         color = AppColors.buttonColor;
         this.firstButton.animateBackgroundColor(color);
         color = AppColors.tintColor;
         this.secondButton.animateBackgroundColor(color);
         this.thirdButton.animateBackgroundColor(color);
         // animate() returns the view's ViewPropertyAnimator, and setting alpha starts the fade on
         // the next frame without an explicit start call.
         this.firstButton.animate().alpha(1.0F);
         this.secondButton.animate().alpha(0.3F);
         this.thirdButton.animate().alpha(0.3F);
         break;
      case 1:
         ((CarTransporterCard)this.group.source).state = 2;
         color = AppColors.tintColor;
         this.firstButton.animateBackgroundColor(color);
         color = AppColors.buttonColor;
         this.secondButton.animateBackgroundColor(color);
         color = AppColors.tintColor;
         this.thirdButton.animateBackgroundColor(color);
         this.firstButton.animate().alpha(0.3F);
         this.secondButton.animate().alpha(1.0F);
         this.thirdButton.animate().alpha(0.3F);
         break;
      // Any mode other than 0 or 1, negative values included, selects the third button.
      default:
         ((CarTransporterCard)this.group.source).state = 3;
         color = AppColors.tintColor;
         this.firstButton.animateBackgroundColor(color);
         this.secondButton.animateBackgroundColor(color);
         color = AppColors.buttonColor;
         this.thirdButton.animateBackgroundColor(color);
         this.firstButton.animate().alpha(0.3F);
         this.secondButton.animate().alpha(0.3F);
         this.thirdButton.animate().alpha(1.0F);
      }

   }
}
