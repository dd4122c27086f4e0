/*
 * Toggles one item's selection on click, keeping a shared list of selected ids and a count stored
 * in the count button's tag. The count button moves up when the count goes from 0 to 1 and back to
 * baseY when it returns to 0. The arrow tilts and the toggle's stroke color follows the selection
 * state.
 */
package app.ui4;

import android.view.View;
import android.view.ViewGroup;

import app.dimens.UiUtils;
import app.runner.TaggedRunnable;
import app.ui2.AppColors;
import com.velvitor.customviews.CadenceButton;

import java.util.ArrayList;

public final class ToggleSelectionListener implements View.OnClickListener {
   public final CadenceButton countButton;
   public final CadenceButton toggleButton;
   public final float baseY;
   public final ArrayList selection;
   public final int itemId;
   public final ViewGroup arrow;
   public final boolean hasText;
   public final String text;

   public ToggleSelectionListener(CadenceButton countButton, CadenceButton toggleButton, float baseY, ArrayList selection, int itemId, ViewGroup arrow, boolean hasText, String text) {
      this.countButton = countButton;
      this.toggleButton = toggleButton;
      this.baseY = baseY;
      this.selection = selection;
      this.itemId = itemId;
      this.arrow = arrow;
      this.hasText = hasText;
      this.text = text;
   }

   @Override
   public void onClick(View view) {
      // The tag must already hold an Integer; every listener sharing this count button reads and
      // writes the same value there, and a null or non-Integer tag throws.
      int selectedCount = (Integer)this.countButton.getTag();
      if (this.toggleButton.clicked) {
         this.toggleButton.setClicked(false);
         if (--selectedCount == 0) {
            this.countButton.animate().y(this.baseY);
         }

         // Integer.valueOf makes this remove the id by value rather than the element at index
         // itemId.
         this.selection.remove(Integer.valueOf(this.itemId));
         this.arrow.clearAnimation();
         this.arrow.animate().setDuration(150L).rotation(0.0F);
         // A deselected toggle with non-blank text gets strokeColor; empty or missing text falls
         // back to tintColor.
         if (this.hasText && this.text != null && !this.text.trim().equals("")) {
            this.toggleButton.animateStrokeColor(AppColors.strokeColor);
         } else {
            this.toggleButton.animateStrokeColor(AppColors.tintColor);
         }
      } else {
         this.toggleButton.setClicked(true);
         ++selectedCount;
         if (selectedCount == 1) {
            // Moves the count button above baseY by its own height plus 16dp.
            this.countButton.animate().y(this.baseY - (float)this.countButton.getHeight() - UiUtils.dpToPx(16.0F));
         }

         this.selection.add(this.itemId);
         this.toggleButton.animateStrokeColor(AppColors.shadowColor);
         this.arrow.animate().setDuration(150L).rotation(-2.0F).withEndAction(new TaggedRunnable(this, 17));
      }

      this.countButton.setTag(selectedCount);
   }
}
