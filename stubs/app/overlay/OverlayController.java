package app.overlay;

import android.app.Activity;

/**
 * Stands in for the ads SDK's full-screen ad overlay (an internal of the ads library): the ads
 * stand-in loads nothing, so no overlay is shown. Its close button (ButtonActionListener code 6)
 * records closeReason 2 and finishes the activity.
 */
public class OverlayController {
    public int closeReason;
    public Activity activity;

    public OverlayController(Activity activity) {
        this.activity = activity;
    }
}
