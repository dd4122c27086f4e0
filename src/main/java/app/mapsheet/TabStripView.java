/*
 * Horizontal tab bar whose buttons sit in tabRow, with a thin rounded indicator drawn over them in
 * the same constraint layout. selectTab scrolls the strip to a tab, recolours every tab, and
 * resizes and slides the indicator under the chosen one. setViewPager links a SnapPagerView: page
 * selections highlight the matching tab, and a TabPagerPair joins the pager's scroll-change
 * listeners. getTabVisibility reads the pager's pages, so setViewPager must be called before it is
 * used.
 */
package app.mapsheet;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import app.constraint.ConstraintSetBuilder;
import com.velvitor.customviews.CadenceHorizontalScrollView;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceView;

import app.dimens.UiUtils;
import app.fonts.FontLoader;
import app.ui.ClickHandler2;
import app.ui2.AppColors;
import app.ui4.RouteItemLongClickListener;

public final class TabStripView extends CadenceHorizontalScrollView {
    public final CadenceView indicator;
    public final CadenceConstraintLayout tabContainer;
    public final CadenceLinearLayout tabRow;
    public SnapPagerView pager;
    /**
     * Set back to -1 by TabSelectionListener after every page selection.
     */
    public int selectedIndex = -1;

    public TabStripView(Context context) {
        super(context);
        setBackgroundColorTint(AppColors.hintColor);
        setPadding((int) UiUtils.dpToPx(8.0f), 0, (int) UiUtils.dpToPx(8.0f), 0);
        setHorizontalScrollBarEnabled(false);
        this.tabContainer = new CadenceConstraintLayout(getContext());
        this.tabContainer.setId(View.generateViewId());
        this.tabContainer.setBackgroundColorTint(0);
        // Turns off layout-change animations in the container, so only the indicator's own
        // animate() call moves it.
        this.tabContainer.setLayoutTransition(null);
        this.tabRow = new CadenceLinearLayout(getContext());
        this.tabRow.setId(View.generateViewId());
        this.tabRow.setBackgroundColorTint(0);
        this.tabRow.setOrientation(0);
        this.indicator = new CadenceView(getContext());
        this.indicator.setId(View.generateViewId());
        this.indicator.setBackgroundColorTint(AppColors.overlayColor);
        this.indicator.setTopCornerRadii(UiUtils.dpToPx(8.0f), UiUtils.dpToPx(8.0f));
        this.tabContainer.addView(this.tabRow, new ViewGroup.LayoutParams(-1, -1));
        // The indicator starts 1 pixel wide and 4 dp tall; selectTab sets its real width.
        this.tabContainer.addView(this.indicator, new ViewGroup.LayoutParams(1, (int) UiUtils.dpToPx(4.0f)));
        addView(this.tabContainer, new ViewGroup.LayoutParams(-1, -1));
        ConstraintSetBuilder constraintSetBuilder = new ConstraintSetBuilder();
        constraintSetBuilder.clone(this.tabContainer);
        // Pinned to the container by two constraints; selectTab then moves it along x only.
        constraintSetBuilder.connect(this.indicator.getId(), 6, 0, 6);
        constraintSetBuilder.connect(this.indicator.getId(), 4, 0, 4);
        constraintSetBuilder.applyTo(this.tabContainer);
    }

    /**
     * The indicator is the tab's width minus 36 dp and starts 18 dp in, so it is centred. With
     * dpToPx(36) at 72 and dpToPx(18) at 36, a tab at x 100 that is 240 wide gets a 168-pixel
     * indicator at x 136. The tab's width and x are read here, so the tab must already be laid
     * out.
     */
    public static void selectTab(TabStripView tabStripView, CadenceButton cadenceButton) {
        tabStripView.smoothScrollTo((int) cadenceButton.getX(), tabStripView.getScrollY());
        for (int i = 0; i < tabStripView.tabRow.getChildCount(); i++) {
            CadenceButton cadenceButton2 = (CadenceButton) tabStripView.tabRow.getChildAt(i);
            if (!cadenceButton.equals(cadenceButton2)) {
                cadenceButton2.animateTextColor(AppColors.iconColor);
            } else {
                cadenceButton2.animateTextColor(AppColors.overlayColor);
            }
        }
        ViewGroup.LayoutParams layoutParams = tabStripView.indicator.getLayoutParams();
        layoutParams.width = (int) (cadenceButton.getWidth() - UiUtils.dpToPx(36.0f));
        tabStripView.indicator.setLayoutParams(layoutParams);
        tabStripView.indicator.animate().x(cadenceButton.getX() + UiUtils.dpToPx(18.0f));
    }

    /**
     * Returns the new button to the caller. Only the first tab gets a LayoutReadyListener,
     * registered before any layout so it is called once the tab has been laid out.
     */
    public final CadenceButton addTab(String str, RouteItemLongClickListener routeItemLongClickListener) {
        int childCount = this.tabRow.getChildCount();
        CadenceButton cadenceButton = new CadenceButton(getContext());
        cadenceButton.setText(str);
        cadenceButton.setTextColor(AppColors.iconColor);
        cadenceButton.setTextSize(15.0f);
        cadenceButton.setTypeface(FontLoader.getFont(getContext(), 2131230734));
        cadenceButton.setGravity(49);
        cadenceButton.setPaddingTop((int) UiUtils.dpToPx(8.0f));
        cadenceButton.setPaddingBottom(0);
        cadenceButton.setPaddingHorizontal((int) UiUtils.dpToPx(16.0f));
        cadenceButton.setBackgroundColorTint(AppColors.hintColor);
        cadenceButton.setOnClickListener(new ClickHandler2(20, this, cadenceButton));
        cadenceButton.setOnLongClickListener(routeItemLongClickListener);
        this.tabRow.addView(cadenceButton, new ViewGroup.LayoutParams(-2, -1));
        if (childCount == 0) {
            cadenceButton.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener((Object) this, (View) cadenceButton, 1));
        }
        return cadenceButton;
    }

    // -1: past the right edge, -2: before the left edge, otherwise the visible percentage
    public final int getTabVisibility(int i) {
        // The index refers to a pager page, not to a tab.
        View childAt = this.pager.rootContainer.getChildAt(i);
        // Only the right edge is tested. With scroll 0 and a pager 1000 wide, a page at x 800 that
        // is 1000 wide ends at 1800 and returns -1, even though 200 pixels of it show.
        if (childAt.getX() + childAt.getWidth() > this.pager.getScrollX() + this.pager.getWidth()) {
            return -1;
        }
        if (childAt.getX() + childAt.getWidth() < this.pager.getScrollX()) {
            return -2;
        }
        Rect rect = new Rect();
        childAt.getLocalVisibleRect(rect);
        return (int) ((rect.width() * rect.height() * 100.0d) / (childAt.getWidth() * childAt.getHeight()));
    }

    /**
     * Layout params for placing the strip: full width and 41 dp tall.
     */
    public ViewGroup.LayoutParams getDefaultLp() {
        return new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(41.0f));
    }

    /**
     * Adds both listeners on every call, so calling it twice registers each of them twice.
     */
    public void setViewPager(SnapPagerView snapPagerView) {
        this.pager = snapPagerView;
        this.pager.selectionListeners.add(new TabSelectionListener(this));
        this.pager.onScrollChangeListeners.add(new TabPagerPair(this, this.pager));
    }
}
