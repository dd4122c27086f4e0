/*
 * Handles a tap on one tab button: it switches the ViewPager2 to the page whose view is tabScroll,
 * scrolls the tab strip toward the button, resizes and slides the indicator under the button, and
 * recolors every button in the strip. Every index value runs the same steps, so index only chooses
 * a branch. The page for the tab is found at click time with tabs.indexOf, so changes to the list
 * after construction are seen.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import app.ui2.AppColors;
import app.dimens.UiUtils;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceHorizontalScrollView;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.CadenceView;

import java.util.ArrayList;

public final class TabClickListener implements View.OnClickListener {
    /**
     * Holds the page views in pager order; the position of tabScroll in this list is taken as the
     * page index.
     */
    public final ArrayList tabs;
    public final ViewPager2 pager;
    public final CadenceButton tabButton;
    public final CadenceView indicator;
    public final CadenceHorizontalScrollView horizontalScroll;
    public final CadenceScrollView tabScroll;
    public final int index;

    public TabClickListener(ArrayList tabs, CadenceScrollView tabScroll, ViewPager2 pager, CadenceHorizontalScrollView horizontalScroll, CadenceButton tabButton, CadenceView indicator, int index) {
        this.index = index;
        this.tabs = tabs;
        this.tabScroll = tabScroll;
        this.pager = pager;
        this.horizontalScroll = horizontalScroll;
        this.tabButton = tabButton;
        this.indicator = indicator;
    }

    @Override
    public final void onClick(View v) {
        ArrayList tabs;
        CadenceScrollView tabScroll;
        switch (index) {
            case 0: {
                tabs = this.tabs;
                tabScroll = this.tabScroll;
                // If tabScroll is missing from tabs, indexOf returns -1 and that value is passed
                // to the pager. The guard skips setCurrentItem when the pager is already on that
                // page, so a click that follows a page change does not set the same page again.
                if (this.pager.getCurrentItem() != tabs.indexOf(tabScroll))
                    this.pager.setCurrentItem(tabs.indexOf(tabScroll));
                // Scrolls the strip horizontally to the button's x, truncated to int, while
                // keeping the current vertical scroll.
                this.horizontalScroll.smoothScrollTo((int)tabButton.getX(), this.horizontalScroll.getScrollY());

                ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
                // The indicator is made 36dp narrower than the button; for example, a 200 px
                // button with dpToPx(36) returning 72 gives a width of 128 px.
                layoutParams.width = (int)(tabButton.getWidth() - UiUtils.dpToPx(36f));
                indicator.setLayoutParams(layoutParams);
                // Centers the indicator under the button as button x plus half its width minus
                // half the indicator width, so with x 120, width 200 and indicator 128 the target
                // is 120 + 100 - 64 = 156.
                indicator.animate().x(tabButton.getX() + (tabButton.getWidth() / 2f) - (layoutParams.width / 2f));
                ViewGroup parent = (CadenceLinearLayout)tabButton.getParent();
                // Every child of the button's parent must be a CadenceButton or the cast fails;
                // the clicked one is matched with equals and gets overlayColor, all others get
                // iconColor, so only one tab is highlighted.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    CadenceButton btn = (CadenceButton)parent.getChildAt(i);
                    if (tabButton.equals(btn)) {
                        btn.animateTextColor(AppColors.overlayColor);
                    } else {
                        btn.animateTextColor(AppColors.iconColor);
                    }
                }
                break;
            }
            case 1: {
                tabs = this.tabs;
                tabScroll = this.tabScroll;
                if (this.pager.getCurrentItem() != tabs.indexOf(tabScroll))
                    this.pager.setCurrentItem(tabs.indexOf(tabScroll));
                this.horizontalScroll.smoothScrollTo((int)tabButton.getX(), this.horizontalScroll.getScrollY());

                ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
                layoutParams.width = (int)(tabButton.getWidth() - UiUtils.dpToPx(36f));
                indicator.setLayoutParams(layoutParams);
                indicator.animate().x(tabButton.getX() + (tabButton.getWidth() / 2f) - (layoutParams.width / 2f));
                ViewGroup parent = (CadenceLinearLayout)tabButton.getParent();
                for (int i = 0; i < parent.getChildCount(); i++) {
                    CadenceButton btn = (CadenceButton)parent.getChildAt(i);
                    if (tabButton.equals(btn)) {
                        btn.animateTextColor(AppColors.overlayColor);
                    } else {
                        btn.animateTextColor(AppColors.iconColor);
                    }
                }
                break;
            }
            case 2: {
                tabs = this.tabs;
                tabScroll = this.tabScroll;
                if (this.pager.getCurrentItem() != tabs.indexOf(tabScroll))
                    this.pager.setCurrentItem(tabs.indexOf(tabScroll));
                this.horizontalScroll.smoothScrollTo((int)tabButton.getX(), this.horizontalScroll.getScrollY());

                ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
                layoutParams.width = (int)(tabButton.getWidth() - UiUtils.dpToPx(36f));
                indicator.setLayoutParams(layoutParams);
                indicator.animate().x(tabButton.getX() + (tabButton.getWidth() / 2f) - (layoutParams.width / 2f));
                ViewGroup parent = (CadenceLinearLayout)tabButton.getParent();
                for (int i = 0; i < parent.getChildCount(); i++) {
                    CadenceButton btn = (CadenceButton)parent.getChildAt(i);
                    if (tabButton.equals(btn)) {
                        btn.animateTextColor(AppColors.overlayColor);
                    } else {
                        btn.animateTextColor(AppColors.iconColor);
                    }
                }
                break;
            }
            // Any index other than 0, 1 or 2 lands here and runs the same steps.
            default: {
                tabs = this.tabs;
                tabScroll = this.tabScroll;
                if (this.pager.getCurrentItem() != tabs.indexOf(tabScroll))
                    this.pager.setCurrentItem(tabs.indexOf(tabScroll));
                this.horizontalScroll.smoothScrollTo((int)tabButton.getX(), this.horizontalScroll.getScrollY());

                ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
                layoutParams.width = (int)(tabButton.getWidth() - UiUtils.dpToPx(36f));
                indicator.setLayoutParams(layoutParams);
                indicator.animate().x(tabButton.getX() + (tabButton.getWidth() / 2f) - (layoutParams.width / 2f));
                ViewGroup parent = (CadenceLinearLayout)tabButton.getParent();
                for (int i = 0; i < parent.getChildCount(); i++) {
                    CadenceButton btn = (CadenceButton)parent.getChildAt(i);
                    if (tabButton.equals(btn)) {
                        btn.animateTextColor(AppColors.overlayColor);
                    } else {
                        btn.animateTextColor(AppColors.iconColor);
                    }
                }
                break;
            }
        }
    }
}
