/*
 * Click listener that sets a ClickAction's selectedIndex to 0, 1 or 2 according to its mode.
 */
package app.ui3;

import android.view.View;

import app.cadence.ClickAction;

public final class SelectOptionClickListener implements View.OnClickListener {

  public final int mode;
  public final ClickAction target;

  public SelectOptionClickListener(ClickAction clickAction, int mode) {
    this.mode = mode;
    this.target = clickAction;
  }

  @Override
  public void onClick(View view) {
    switch (this.mode) {
      default: {
        // Any mode besides 0 and 1 ends here, so mode 5 also gives index 2.
        this.target.selectedIndex = 2;
        return;
      }
      case 1: {
        this.target.selectedIndex = 1;
        return;
      }
      case 0: {
        this.target.selectedIndex = 0;
      }
    }
  }
}
