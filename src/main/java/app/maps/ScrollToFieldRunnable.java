/*
 * Smoothly scrolls a scroll view so that an edit field comes into view. The target offset is the
 * current scrollY plus UiUtils.getDistanceBetween(scrollView, editText), truncated to an int. Both
 * mode branches are identical.
 */
package app.maps;

import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceScrollView;

import app.dimens.UiUtils;

public final class ScrollToFieldRunnable implements Runnable {
    public final int mode;
    public final CadenceScrollView scrollView;
    public final CadenceEditText2 editText;

    public ScrollToFieldRunnable(CadenceScrollView scrollView, CadenceEditText2 editText, int mode) {
        this.mode = mode;
        this.scrollView = scrollView;
        this.editText = editText;
    }

    @Override
    public final void run() {
        switch (mode) {
            default: {
                final CadenceScrollView scrollView = this.scrollView;
                // The target is an absolute offset: a scrollY of 120 plus a distance of 340.6
                // gives smoothScrollTo(0, 460). The x offset is always 0.
                scrollView.smoothScrollTo(0, (int) (scrollView.getScrollY() + UiUtils.getDistanceBetween(this.scrollView, this.editText)));
                break;
            }
            case 0: {
                final CadenceScrollView scrollView = this.scrollView;
                scrollView.smoothScrollTo(0, (int) (scrollView.getScrollY() + UiUtils.getDistanceBetween(this.scrollView, this.editText)));
            }
        }
    }
}
