/*
 * Opens or closes a SlidingPanelLayout that a ButtonStateBinder keeps in its state field. The
 * field is read at click time, so the listener acts on whatever panel the binder holds then.
 */
package app.maps;

import android.view.View;

import app.mapsheet.SlidingPanelLayout;
import app.ui4.ButtonStateBinder;

public final class ExpandToggleListener implements View.OnClickListener {
    public final int mode;
    public final ButtonStateBinder host;

    public ExpandToggleListener(ButtonStateBinder host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            default: {
                // host.state must hold a SlidingPanelLayout, or the cast throws
                // ClassCastException.
                final SlidingPanelLayout slidingPanelLayout = (SlidingPanelLayout)host.state;
                slidingPanelLayout.setExpanded(true);
                break;
            }
            // Mode 0 collapses the panel; every other mode expands it.
            case 0: {
                final SlidingPanelLayout slidingPanelLayout = (SlidingPanelLayout)host.state;
                slidingPanelLayout.setExpanded(false);
            }
        }
    }
}
