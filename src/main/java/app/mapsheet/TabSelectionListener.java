/*
 * Keeps a TabStripView in step with its pager: each selected page index highlights the tab at the
 * same index, so tabs and pages must line up one to one.
 */
package app.mapsheet;

import com.velvitor.customviews.CadenceButton;

public final class TabSelectionListener implements OnPageSelectedListener {
    public final TabStripView owner;

    public TabSelectionListener(TabStripView tabStripView) {
        this.owner = tabStripView;
    }

    @Override // app.mapsheet.OnPageSelectedListener
    public final void onPageSelected(int i) {
        TabStripView tabStripView = this.owner;
        TabStripView.selectTab(tabStripView, (CadenceButton) tabStripView.tabRow.getChildAt(i));
        tabStripView.selectedIndex = -1;
    }
}
