package app.menu;

import android.view.View;

import java.util.ArrayList;

/**
 * Stands in for AppCompat's cascading menu popup (internal in the served library): the levels
 * shown (CascadingMenuItem, first the root) and the view they hang from.
 */
public class CascadingMenuPopup {
    public final ArrayList items = new ArrayList();
    public View anchorView;
    public boolean closeImmediately;
    /** Posts the delayed submenu opening; the menu is the message token. */
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

    public boolean isShowing() {
        return items.size() > 0 && ((CascadingMenuItem) items.get(0)).popupWindow.isShowing();
    }

    public void dismiss() {
        for (int i = items.size() - 1; i >= 0; i--) {
            CascadingMenuItem item = (CascadingMenuItem) items.get(i);
            if (item.popupWindow.isShowing()) {
                item.popupWindow.dismiss();
            }
        }
    }
}
