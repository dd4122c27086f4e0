/*
 * Loads more points once the scroll position comes near the end of the screen's scroll range.
 */
package app.ui;

import app.dimens.UiUtils;
import app.mapsheet.IntCallback;

public final class ScrollThresholdListener implements IntCallback {
    public final ItemsResponseHandler screen;

    public ScrollThresholdListener(final ItemsResponseHandler screen) {
        this.screen = screen;
    }

    @Override
    public void invoke(final int scrollY) {
        final ItemsResponseHandler screen = this.screen;
        // For example, with a range of 5000px, scrollY of 4750px and 100dp equal to 300px, the
        // remaining 250 is at most 300, so loading starts.
        if(screen.scrollView.getScrollRange() - scrollY <= UiUtils.dpToPx(100.0f)) {
            ItemsResponseHandler.loadMorePoints(screen);
        }
    }
}
