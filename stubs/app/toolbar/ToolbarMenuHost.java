package app.toolbar;

import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import app.compat.ToolbarCallbacks;

/** Stands in for the app-compat toolbar action bar (not public): its toolbar's menu and window callbacks. */
public class ToolbarMenuHost {
    public final Toolbar toolbar;
    public final ToolbarCallbacks callbacks;

    public ToolbarMenuHost(Toolbar toolbar, ToolbarCallbacks callbacks) {
        this.toolbar = toolbar;
        this.callbacks = callbacks;
    }

    public Menu getMenu() {
        return toolbar.getMenu();
    }
}
