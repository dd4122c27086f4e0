/*
 * Switches a SnapPagerView between its two pages on click: mode 0 selects item 1 and any other
 * mode selects item 0.
 */
package app.model;

import app.mapsheet.SnapPagerView;

import android.view.View;

public final class SelectItemClickListener implements View.OnClickListener {
   public final int mode;
   public final SnapPagerView selector;

   public SelectItemClickListener(SnapPagerView selector, int mode) {
      this.mode = mode;
      this.selector = selector;
   }

   @Override
   public final void onClick(final View view) {
      switch(this.mode) {
      case 0:
         this.selector.setSelectedItem(1);
         break;
      default:
         this.selector.setSelectedItem(0);
      }

   }
}
