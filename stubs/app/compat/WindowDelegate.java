package app.compat;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

/** Stands in for the app-compat delegate's window side (not public): its window, and closing its action menu. */
public class WindowDelegate {
    public Window window;

    public WindowDelegate(Window window) {
        this.window = window;
    }

    /** The window's callback is told that the action-bar panel (108) closed with this menu. */
    public void closeMenu(MenuBuilder menu) {
        Window.Callback callback = window.getCallback();
        if (callback != null) {
            callback.onPanelClosed(108, menu);
        }
    }
}
