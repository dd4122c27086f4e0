/*
 * Handles a tap on one category toggle button: it lets the optional handler see the toggled state,
 * then restyles the button and its companion views as selected or deselected, with a 250 ms
 * saturation fade. Selecting a button while the chooser's select-all flag is off first deselects
 * every other selected category button on all pages of the enclosing pager, using programmatic
 * clicks under a temporary multiSelect flag. The badge button shows whether every button in this
 * container is selected, and it is updated only on taps that are not programmatic.
 */
package app.filter;

import app.admin.AdminApi;
import app.dimens.UiUtils;
import app.mapsheet.SnapPagerView;
import app.ui.ColorFilterUpdater;
import app.ui2.AppColors;

import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.graphics.ColorMatrix;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.velvitor.R;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceLinearLayout;

public final class CategoryButtonClickListener implements View.OnClickListener {
  public final CadenceButton accentButton;
  public final CadenceButton badgeButton;
  public final CadenceButton button;
  public final short categoryId;
  public final CadenceLinearLayout container;
  public final CadenceButton titleButton;
  public final GradientDrawable background;
  public final CategoryClickHandler handler;
  public final CategoriesChooser filter;

  public CategoryButtonClickListener(CategoriesChooser filter, CadenceButton button, CategoryClickHandler handler, short categoryId, CadenceButton accentButton, GradientDrawable background, CadenceButton titleButton, CadenceButton badgeButton, CadenceLinearLayout container) {
    this.filter = filter;
    this.button = button;
    this.handler = handler;
    this.categoryId = categoryId;
    this.accentButton = accentButton;
    this.background = background;
    this.titleButton = titleButton;
    this.badgeButton = badgeButton;
    this.container = container;
  }

  @Override
  public void onClick(View v) {
    int i;
    boolean multiSelect;
    // Flip the state first so the handler is called while the button already shows the state this
    // tap is about to produce.
    this.button.setClicked(this.button.clicked ^ true);
    CategoriesChooser filter = this.filter;
    if (this.handler != null) {
      multiSelect = filter.multiSelect;
      // While multiSelect is set, as during the deselect sweep below, the handler is reached only
      // when the chooser is enabled; otherwise it is called on every tap.
      if (!multiSelect || filter.enabled) {
        this.handler.onCategoryClicked(this.button, this.categoryId);
      }
    }

    // Undo the flip so the branch below decides on the state before the tap: true means this tap
    // deselects, false means it selects.
    this.button.setClicked(this.button.clicked ^ true);
    CadenceButton button = this.button;
    ColorMatrix colorMatrix = new ColorMatrix();
    ObjectAnimator saturationSwitch;

    boolean clicked = this.button.clicked;
    if (clicked) {
      button.setClicked(false);
      button.animateBackgroundColor(AppColors.buttonColor);
      button.animateTextColor(AppColors.iconColor);
      this.accentButton.animateTextColor(AppColors.iconColor);
      this.accentButton.setCompoundTintColor(0, AppColors.iconColor);
      this.background.setColor(AppColors.iconColor);
      this.titleButton.animateTextColor(AppColors.iconColor);
      this.titleButton.setCompoundTintColor(0, AppColors.iconColor);
      colorMatrix.setSaturation(1.0F);
      // Fade the button from full colour to greyscale; the updater applies the animated matrix to
      // the button on each frame.
      saturationSwitch = ObjectAnimator.ofFloat(colorMatrix, "saturation", 1.0F, 0.0F);
      saturationSwitch.setDuration(250L);
      saturationSwitch.setRepeatCount(0);
      saturationSwitch.addUpdateListener(new ColorFilterUpdater(6, button, colorMatrix));
      saturationSwitch.start();
      // Programmatic clicks, such as those from the sweep below, leave the badge alone; a user
      // deselect always clears it, because not every button is selected any more.
      if (!button.programmaticClick) {
        this.badgeButton.setClicked(false);
        this.badgeButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(filter.activity, R.drawable.ic_baseline_play_arrow_20), 0);
        this.badgeButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0F), (int) UiUtils.dpToPx(24.0F));
      }

    } else {
      filter = this.filter;
      multiSelect = filter.selectAllChecked;
      int j;
      // Exclusive mode: other selections are cleared before this one is set. multiSelect is true
      // only for the duration of the sweep, so any handler calls made from inside the loop see it
      // set.
      if (!multiSelect) {
        filter.multiSelect = true;
        // The pager's root holds one wrapper per page, and each wrapper's first child is a page
        // whose rows may carry a button tagged categoryButton; the cast assumes the container sits
        // exactly three levels below the pager.
        ViewGroup root = ((SnapPagerView) this.container.getParent().getParent().getParent()).getRootContainer();

        for (i = 0; i < root.getChildCount(); ++i) {
          ViewGroup tag = (ViewGroup) root.getChildAt(i);
          CadenceLinearLayout page = (CadenceLinearLayout) tag.getChildAt(0);

          for (j = 0; j < page.getChildCount(); ++j) {
            View categoryRow = page.getChildAt(j);
            Object b = categoryRow.findViewWithTag("categoryButton");
            CadenceButton cadenceButton = (CadenceButton) b;
            // This button is skipped because it is still unselected at this point and is selected
            // after the sweep.
            if (cadenceButton != null && !cadenceButton.equals(this.button) && cadenceButton.clicked) {
              cadenceButton.performProgrammaticClick(true);
            }
          }
        }

        filter.multiSelect = false;
      }

      button.setClicked(true);
      button.animateBackgroundColor(AppColors.tintColor);
      button.animateTextColor(AppColors.titleColor);
      this.accentButton.animateTextColor(AppColors.linkColor);
      this.accentButton.setCompoundTintColor(0, AppColors.linkColor);
      this.background.setColor(AppColors.linkColor);
      this.titleButton.animateTextColor(AppColors.linkColor);
      this.titleButton.setCompoundTintList(0, (ColorStateList) null);
      saturationSwitch = ObjectAnimator.ofFloat(colorMatrix, "saturation", 0.0F, 1.0F);
      saturationSwitch.setDuration(250L);
      saturationSwitch.setRepeatCount(0);
      saturationSwitch.addUpdateListener(new ColorFilterUpdater(7, button, colorMatrix));
      saturationSwitch.start();
      if (!button.programmaticClick) {
        // Any unselected tagged button in this container ends the method early and leaves the
        // badge as it was; rows without the tag are ignored. Only when all tagged buttons are
        // selected does the badge switch to pause.
        for (i = 0; i < this.container.getChildCount(); ++i) {
          View page = this.container.getChildAt(i);
          Object b = page.findViewWithTag("categoryButton");
          CadenceButton cadenceButton = (CadenceButton) b;
          if (cadenceButton != null && !cadenceButton.clicked) {
            return;
          }
        }

        this.badgeButton.setClicked(true);
        this.badgeButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(filter.activity, R.drawable.ic_baseline_pause_20), 0);
        this.badgeButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0F), (int) UiUtils.dpToPx(24.0F));
      }

    }
  }
}
