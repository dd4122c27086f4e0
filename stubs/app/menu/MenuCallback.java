package app.menu;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Stands in for AppCompat's menu presenter callback (internal in the served library): told when a
 * menu closes and when a submenu is opened. Defaults let implementers that only take part of it
 * leave the rest.
 */
public interface MenuCallback {
    default void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
    }

    default boolean onSubMenuSelected(MenuBuilder menu) {
        return false;
    }
}
