/*
 * Ties one BanMarker to a PopupWindow: the listener holds the marker from construction and acts on
 * it only when the window reports that it has closed.
 */
package app.maps;

import android.widget.PopupWindow;

import app.markers.BanMarker;

/**
 * Removes the marker when the popup is dismissed; every mode does the same.
 */
public final class DismissListener implements PopupWindow.OnDismissListener {
    public final int mode;
    public final BanMarker dismissTarget;

    public DismissListener(BanMarker dismissTarget, int mode) {
        this.mode = mode;
        this.dismissTarget = dismissTarget;
    }

    @Override
    public final void onDismiss() {
        switch (mode) {
            default: {
                this.dismissTarget.remove();
                break;
            }
            case 0: {
                this.dismissTarget.remove();
            }
        }
    }
}
