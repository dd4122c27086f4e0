/*
 * Keeps the tab strip in step with swipes: when the pager selects the page whose position is the
 * index of tabScroll in tabs, it clicks tabButton in code, so whatever click listener that button
 * has runs as if it were tapped. Every mode runs the same check.
 */
package app.ui;

import androidx.viewpager2.widget.ViewPager2;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceScrollView;

import java.util.ArrayList;

public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final CadenceScrollView tabScroll;
    public final CadenceButton tabButton;
    public final int mode;
    public final ArrayList tabs;

    public TabPageChangeListener(ArrayList tabs, CadenceScrollView tabScroll, CadenceButton tabButton, int mode) {
        this.mode = mode;
        this.tabs = tabs;
        this.tabScroll = tabScroll;
        this.tabButton = tabButton;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (mode) {
            case 0:
                // If tabScroll is not in tabs, indexOf returns -1, which matches no page position,
                // so nothing is clicked.
                if (position == tabs.indexOf(tabScroll)) {
                    tabButton.callOnClick();
                }
                break;
            case 1:
                if (position == tabs.indexOf(tabScroll)) {
                    tabButton.callOnClick();
                }
                break;
            case 2:
                if (position == tabs.indexOf(tabScroll)) {
                    tabButton.callOnClick();
                }
                break;
            default:
                if (position == tabs.indexOf(tabScroll)) {
                    tabButton.callOnClick();
                }
                break;
        }
    }
}
