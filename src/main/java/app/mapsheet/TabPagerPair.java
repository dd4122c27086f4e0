/*
 * Pairs a tab strip with its pager; added to the pager's scroll-change listeners.
 */
package app.mapsheet;

public final class TabPagerPair {
    public final SnapPagerView pager;
    public final TabStripView tabs;

    public TabPagerPair(TabStripView tabStripView, SnapPagerView snapPagerView) {
        this.tabs = tabStripView;
        this.pager = snapPagerView;
    }
}
