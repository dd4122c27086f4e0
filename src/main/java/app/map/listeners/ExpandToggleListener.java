/*
 * Click handler that reads the binder's state as a SlidingPanelLayout, collapsing it when built
 * with mode 0 and expanding it for any other mode value.
 */
package app.map.listeners;

import android.view.View;

import app.mapsheet.SlidingPanelLayout;
import app.ui4.ButtonStateBinder;

public final class ExpandToggleListener implements View.OnClickListener {

    public final int mode;
    public final ButtonStateBinder sheetHolder;

    public ExpandToggleListener(ButtonStateBinder sheetHolder, int mode) {
        this.mode = mode;
        this.sheetHolder = sheetHolder;
    }

    @Override
    public final void onClick(View clickedView) {
        // The state is read and cast again on each click, so it must hold a SlidingPanelLayout by
        // the time the view is clicked.
        switch (mode) {
            case 0:
                ((SlidingPanelLayout) sheetHolder.state).setExpanded(false);
                break;
            default:
                ((SlidingPanelLayout) sheetHolder.state).setExpanded(true);
                break;
        }
    }
}
