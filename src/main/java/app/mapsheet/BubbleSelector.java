/*
 * ViewPager2 page callback that keeps one highlighted bubble in a BubblesLayout: on each page
 * change the previous bubble gets its unselected drawable and the bubble at the new index gets its
 * selected one.
 */
package app.mapsheet;

import com.velvitor.customviews.BubblesLayout;

public final class BubbleSelector extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {
    public final BubblesLayout layout;
    public int selectedIndex;

    public BubbleSelector(BubblesLayout layout) {
        this.layout = layout;
        // Starts at 1, so the first call to onPageSelected needs at least two bubbles in the layout.
        selectedIndex = 1;
    }

    @Override
    public void onPageSelected(int index) {
        // The page position is used directly as the bubble index, so the layout needs at least as
        // many bubbles as pages.
        BubbleImageView oldSelectedView = (BubbleImageView) layout.bubbles.get(selectedIndex);
        oldSelectedView.setImageDrawable(oldSelectedView.unselectedDrawable);

        BubbleImageView newSelectedView = (BubbleImageView) layout.bubbles.get(index);
        newSelectedView.setImageDrawable(newSelectedView.selectedDrawable);
        selectedIndex = index;
    }
}
