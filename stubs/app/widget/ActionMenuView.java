package app.widget;

import androidx.appcompat.view.menu.MenuBuilder;

import widget.MenuItemListener;

/** Stands in for the private state of app-compat's ActionMenuView that its menu callbacks read: the item-click
 *  listener (O), the menu-builder callback (J) and the presenter (H). */
public class ActionMenuView {
    public MenuItemListener O;
    public MenuBuilder.Callback J;
    public OverflowPresenter H;
}
