package app.pager;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page callback of the home pager. That pager holds a single page with swiping off, so there is
 * no page change to react to; the library's default (no-op) handlers are kept.
 */
public final class PagerBehavior extends ViewPager2.OnPageChangeCallback {
}
