/*
 * Keeps the activity's back behaviour in step with the pager. Each time a page is selected, a new
 * BackPressHandler is registered through UiUtils with an index that matches the page. With the
 * handler's switch, back on page 0 asks to exit, back on pages 1 and 2 returns to page 0, and back
 * on pages 3 to 7 goes one page back.
 */
package app.ui3;

import androidx.viewpager2.widget.ViewPager2;

import app.dimens.UiUtils;
import com.velvitor.MainActivityOK;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final MainActivityOK activity;
    public final ViewPager2 pager;

    public PageChangeListener(MainActivityOK activity, ViewPager2 pager) {
        super();
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public final void onPageSelected(int position) {
        MainActivityOK mainActivityOK = this.activity;
        switch(position) {
            case 0: {
                UiUtils.addOnBackPressedCallback(mainActivityOK, new BackPressHandler(this, 0));
                return;
            }
            case 1: 
            case 2: {
                UiUtils.addOnBackPressedCallback(mainActivityOK, new BackPressHandler(this, 1));
                return;
            }
            case 3: {
                UiUtils.addOnBackPressedCallback(mainActivityOK, new BackPressHandler(this, 2));
                return;
            }
            case 4: {
                UiUtils.addOnBackPressedCallback(mainActivityOK, new BackPressHandler(this, 3));
                return;
            }
            case 5: {
                UiUtils.addOnBackPressedCallback(mainActivityOK, new BackPressHandler(this, 4));
                return;
            }
            case 6: {
                UiUtils.addOnBackPressedCallback(mainActivityOK, new BackPressHandler(this, 5));
                return;
            }
            // Example: page 7 gives index 6, which the handler's default branch turns into page 6.
            case 7: {
                UiUtils.addOnBackPressedCallback(mainActivityOK, new BackPressHandler(this, 6));
                return;
            }
            // Positions above 7 register no handler.
            default: {
                return;
            }
        }
    }
}
