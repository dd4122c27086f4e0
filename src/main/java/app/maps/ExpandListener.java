package app.maps;

import android.view.View;

import app.mapsheet.SlidingPanelLayout;

/**
 * Opens a SlidingPanelLayout on click. Mode 0 and every other mode call setExpanded(true) on the
 * panel fixed at construction, so this listener never collapses it.
 */
public final class ExpandListener implements View.OnClickListener {
    public final int mode;
    public final SlidingPanelLayout expandable;

    public ExpandListener(SlidingPanelLayout expandable, int mode) {
        this.mode = mode;
        this.expandable = expandable;
    }

    @Override
    public final void onClick(View view) {
        // The view argument is ignored; only the stored panel is used.
        switch (mode) {
            default: {
                final SlidingPanelLayout slidingPanelLayout = expandable;
                slidingPanelLayout.setExpanded(true);
                break;
            }
            case 0: {
                final SlidingPanelLayout slidingPanelLayout = expandable;
                slidingPanelLayout.setExpanded(true);
            }
        }
    }
}
