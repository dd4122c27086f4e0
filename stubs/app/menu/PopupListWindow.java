package app.menu;

import android.view.View;

import app.popup.PopupMenuWindow;

/**
 * Stands in for AppCompat's standard menu popup (internal in the served library): one menu window
 * shown at an anchor.
 */
public class PopupListWindow {
    public PopupMenuWindow menu;
    public View anchorView;

    public boolean isShowing() {
        return menu != null && menu.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            menu.dismiss();
        }
    }
}
