package app.ui2;

import androidx.fragment.app.b0_2;
import androidx.viewpager2.adapter.c_2;

import java.util.ArrayList;

public final class PagerItemsAdapter extends c_2 {
  public final ArrayList items;

  public PagerItemsAdapter(final b0_2 fragmentManager,
                           final androidx.lifecycle.o lifecycle,
                           final ArrayList items) {
    super(fragmentManager, lifecycle);
    this.items = items;
  }

  @Override
  public final int getItemCount() {
    // The page count follows the list's current size, so adding or removing items changes it.
    return items.size();
  }
}
