/*
 * Scroll callback for a CadenceScrollView that calls ReviewListLoader.maybeLoadMore once the
 * remaining scroll distance drops to 100dp or less.
 */
package app.model;

import app.dimens.UiUtils;
import app.mapsheet.IntCallback;

import com.velvitor.customviews.CadenceScrollView;

public final class ScrollEndListener implements IntCallback {
   public final ReviewListLoader owner;
   public final CadenceScrollView scrollView;

   public ScrollEndListener(ReviewListLoader owner, CadenceScrollView scrollView) {
      this.owner = owner;
      this.scrollView = scrollView;
   }

   @Override
   public final void invoke(int scrollY) {
      // Load more once the scroll position is within 100dp of the end
      if (this.scrollView.getScrollRange() - scrollY <= UiUtils.dpToPx(100.0F)) {
         // Runs on every callback inside that zone; for example, with a 2000px range and 100dp
         // equal to 200px, every scrollY from 1800 upward triggers it.
         ReviewListLoader.maybeLoadMore(this.owner);
      }

   }
}
