package app.filter;

import app.ui.ClickDispatcher;

import android.view.View;

import java.util.ArrayList;

public final class ResetClickListener implements View.OnClickListener {
  public final int variant;
  public final ClickDispatcher holder;

  public ResetClickListener(ClickDispatcher holder, int variant) {
    this.variant = variant;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    ClickDispatcher holder = this.holder;
    CategoryFilter filter = (CategoryFilter) holder.context;
    // Variant 0 closes without touching pendingSelection. Any other value adopts the holder's
    // target list as it stands.
    if (variant != 0) {
      // Take over the selection carried by the holder before closing
      filter.pendingSelection = (ArrayList) holder.target;
    }
    // pendingCallback must be non-null here. It is dismissed and cleared before the main menu is
    // shown again.
    filter.pendingCallback.dismiss();
    filter.pendingCallback = null;
    filter.adapter.show();
  }
}
