package app.compat;

import android.view.Window;

import androidx.appcompat.view.WindowCallbackWrapper;

/** Stands in for the app-compat toolbar's internal window callback (not public): wraps the window's callback. */
public class ToolbarCallbacks extends WindowCallbackWrapper {
    public final Window.Callback callback;

    public ToolbarCallbacks(Window.Callback callback) {
        super(callback);
        this.callback = callback;
    }
}
