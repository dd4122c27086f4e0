/*
 * Serves ready-made fragments to a ViewPager2 from a list held by reference, so the page count is
 * always the list's current size.
 */
package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class PagerItemsAdapter extends FragmentStateAdapter {
  public final ArrayList items;

  public PagerItemsAdapter(final FragmentManager fragmentManager,
                           final Lifecycle lifecycle,
                           final ArrayList items) {
    super(fragmentManager, lifecycle);
    this.items = items;
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }

  @Override
  public Fragment createFragment(final int position) {
    // Returns the stored instance as-is; a non-Fragment element throws ClassCastException here.
    return (Fragment) items.get(position);
  }
}
