package app.menu;

import app.popup.PopupMenuWindow;

/** Stands in for one level of AppCompat's cascading menu (internal in the served library). */
public class CascadingMenuItem {
    public PopupMenuWindow popupWindow;
    public androidx.appcompat.view.menu.MenuBuilder menu;
}
