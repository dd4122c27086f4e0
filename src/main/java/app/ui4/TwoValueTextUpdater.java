/*
 * Shows two values as plain text on two buttons whenever the pager selects the page at
 * targetIndex. It stays registered, so each return to that page writes them again.
 */
package app.ui4;

import app.mapsheet.OnPageSelectedListener;
import com.velvitor.customviews.CadenceButton;

public final class TwoValueTextUpdater implements OnPageSelectedListener {
    public final int targetIndex;
    public final CadenceButton[] labels;
    public final int[] values;

    public TwoValueTextUpdater(int index, CadenceButton[] labels, int[] values) {
        this.targetIndex = index;
        this.labels = labels;
        this.values = values;
    }

    @Override
    public final void onPageSelected(int position) {
        // Other pages are ignored, and the exact values are written at once with no counting
        // animation.
        if (position == this.targetIndex) {
            this.labels[0].setText(String.valueOf(values[0]));
            this.labels[1].setText(String.valueOf(values[1]));
        }
    }
}
