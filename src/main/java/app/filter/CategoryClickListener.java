/*
 * Keeps a shared selection list in step with taps on one category entry of a multi-select menu. It
 * also keeps the menu's first entry, the select-all button, in step: removing any category clears
 * that entry, and an add that brings the list to the limit sets it.
 */
package app.filter;

import app.admin.AdminApi;
import app.auth.Country;
import app.ui2.AppColors;

import android.content.Context;
import android.view.View;

import com.velvitor.R;
import com.velvitor.customviews.CadenceButton;

import java.util.ArrayList;

public final class CategoryClickListener implements View.OnClickListener {
  public final Country category;
  public final Context context;
  public final CategoryFilter filter;
  /**
   * Number of entries that counts as everything selected; populate passes the total country count.
   */
  public final int limit;
  public final ArrayList selected;

  public CategoryClickListener(CategoryFilter filter, ArrayList selected, Country category,
                        Context context, int limit, int unused) {
    this.filter = filter;
    this.selected = selected;
    this.category = category;
    this.context = context;
    this.limit = limit;
  }

  @Override
  public void onClick(View v) {
    ArrayList selected = this.selected;
    CadenceButton countryButton = (CadenceButton) v;
    // The first entry of the menu is the "select all" button
    CadenceButton parent = (CadenceButton) this.filter.adapter.contentLayout.getChildAt(0);
    // A button that is already clicked is treated as being deselected by this tap.
    if (countryButton.clicked) {
      selected.remove(this.category);
      parent.setClicked(false);
      parent.animateBackgroundColor(AppColors.tintColor);
      parent.setCompoundDrawableAt(AdminApi.loadDrawableResource(this.context,
        R.drawable.ic_baseline_play_arrow_20), 0);
    } else {
      selected.add(this.category);
      // Exact equality: with a limit of 5, only the add that brings the list to five switches the
      // select-all entry on.
      if (selected.size() == this.limit) {
        parent.setClicked(true);
        parent.animateBackgroundColor(AppColors.buttonColor);
        parent.setCompoundDrawableAt(AdminApi.loadDrawableResource(this.context,
          R.drawable.ic_baseline_pause_20), 0);
      }
    }

  }
}
