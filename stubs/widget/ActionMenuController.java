package widget;

import androidx.appcompat.view.menu.MenuBuilder;

import app.menu.MenuCallback;

/** Stands in for AppCompat's menu presenter base (internal in the served library): its menu and its callback. */
public class ActionMenuController {
    public MenuBuilder menu;
    public MenuCallback callback;
}
