package app.popup;

import android.content.Context;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * Stands in for AppCompat's menu popup window (internal in the served library): the served
 * ListPopupWindow does the work; modal tells whether the menu keeps the focus.
 */
public class PopupMenuWindow extends ListPopupWindow {
    public boolean modal;

    public PopupMenuWindow(Context context) {
        super(context);
    }
}
