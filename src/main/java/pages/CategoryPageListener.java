package pages;

import app.filter.FilterConfig;
import app.mapsheet.OnPageSelectedListener;

import com.velvitor.customviews.CadenceScrollView;

/**
 * One page of the category chooser's pager: when the pager settles on this page (its index is the
 * item's count), the item's scroll handler is told, with the page's scroll view and category ids.
 */
public final class CategoryPageListener implements OnPageSelectedListener {
    public final FilterConfig item;
    public final CadenceScrollView scrollView;

    public CategoryPageListener(FilterConfig item, CadenceScrollView scrollView) {
        this.item = item;
        this.scrollView = scrollView;
    }

    @Override
    public void onPageSelected(int index) {
        if (index == item.count && item.scrollListener != null) {
            item.scrollListener.onScroll(scrollView, item.ids);
        }
    }
}
