package widget;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/** Stands in for AppCompat's menu item hover listener (internal in the served library). */
public interface ItemHoverListener {
    void scheduleDelayedItem(MenuBuilder menu, MenuItem item);

    void cancelPendingCallbacks(MenuBuilder menu, MenuItem item);
}
