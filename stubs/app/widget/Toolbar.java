package app.widget;

import androidx.core.view.MenuHostHelper;

import app.notify.NotificationHandler;

import widget.ToolbarListener;

/** Stands in for the private state of app-compat's Toolbar that its menu callbacks read: the menu host helper (U),
 *  the item-click listener (W), the menu view (o) and the chained menu-builder callback (f0). */
public class Toolbar {
    public MenuHostHelper U;
    public ToolbarListener W;
    public ActionMenuView o;
    public NotificationHandler f0;
}
