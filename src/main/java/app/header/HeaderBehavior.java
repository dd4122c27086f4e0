/*
 * Lays out a CoordinatorLayout child through an overridable hook, then records its laid-out top
 * and left in a ViewOffsetHelper created on first use, and shifts the view back to that recorded
 * position.
 */
package app.header;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior;

import android.view.View;

import androidx.core.view.ViewCompat;

public abstract class HeaderBehavior extends Behavior {

  public ViewOffsetHelper offsetHelper;

  @Override
  public boolean onLayoutChild(@NonNull final CoordinatorLayout parent,
      @NonNull final View child,
      final int layoutDirection) {
    layoutChild(parent, child, layoutDirection);
    // The helper is created on the first layout only and reused afterwards, so later passes update
    // the same recorded position.
    if (offsetHelper == null) {
      offsetHelper = new ViewOffsetHelper(child);
    }
    // Now grab the intended top
    ViewOffsetHelper helper = offsetHelper;
    View v = helper.view;
    helper.layoutTop = v.getTop();
    helper.layoutLeft = v.getLeft();

    // And offset it as needed
    ViewOffsetHelper helper1 = offsetHelper;
    View v1 = helper1.view;
    ViewCompat.offsetTopAndBottom(v1, 0 - (v1.getTop() - helper1.layoutTop));
    ViewCompat.offsetLeftAndRight(v1, 0 - (v1.getLeft() - helper1.layoutLeft));
    // Returning true tells CoordinatorLayout this behavior has laid out the child, so the parent
    // skips its default placement.
    return true;
  }

  public void layoutChild(@NonNull final CoordinatorLayout parent,
      @NonNull final View child,
      final int layoutDirection) {
    parent.onLayoutChild(child, layoutDirection);
  }
}
