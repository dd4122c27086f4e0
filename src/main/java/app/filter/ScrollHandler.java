/*
 * Called with a scroll view and an array of category ids.
 */
package app.filter;

import com.velvitor.customviews.CadenceScrollView;

public interface ScrollHandler {
  void onScroll(CadenceScrollView scrollView, short[] ids);
}
