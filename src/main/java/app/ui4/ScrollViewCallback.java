/*
 * Page-selection callback with two behaviours, picked by the constructor used. With a
 * SnapPagerView it fires once, when page 1 is selected: it dispatches a scroll change on the
 * scroll view and unregisters itself. With a FilterConfig it calls the filter's scroll listener
 * every time the selected page equals filter.count.
 */
package app.ui4;

import app.filter.FilterConfig;
import app.filter.ScrollHandler;
import app.mapsheet.OnPageSelectedListener;
import app.mapsheet.SnapPagerView;
import com.velvitor.customviews.CadenceScrollView;

public final class ScrollViewCallback implements OnPageSelectedListener {
    /**
     * 0 for the pager constructor and 1 for the filter constructor; source is cast to match.
     */
    public final int kind;

    public final CadenceScrollView scrollView;
    public final Object source;

    public ScrollViewCallback(FilterConfig filter, CadenceScrollView view) {
        this.kind = 1;
        this.source = filter;
        this.scrollView = view;
    }

    public ScrollViewCallback(CadenceScrollView view, SnapPagerView pager) {
        this.kind = 0;
        this.scrollView = view;
        this.source = pager;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.kind) {
            case 0:
                // Removing itself after the first hit makes this a one-shot, so later selections
                // of page 1 do nothing.
                if (position == 1) {
                    scrollView.dispatchScrollChanged(0, 0, 0, 0);
                    ((SnapPagerView)this.source).selectionListeners.remove(this);
                }
                break;
            case 1:
                FilterConfig filter = (FilterConfig)this.source;
                if (filter.count == position) {
                    ScrollHandler scrollHandler = filter.scrollListener;
                    // When no scroll listener is set, a matching page is ignored.
                    if (scrollHandler != null) {
                        scrollHandler.onScroll(this.scrollView, filter.ids);
                    }
                }
                break;
        }
    }
}
