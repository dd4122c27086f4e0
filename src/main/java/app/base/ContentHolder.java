package app.base;

import android.view.View;

/**
 * Holds a content view whose parent draws around it (a shadow or frame); app.ui.ColorFilterUpdater
 * (default mode) redraws that parent on every animation frame.
 */
public class ContentHolder {
    public final View contentView;

    public ContentHolder(View contentView) {
        this.contentView = contentView;
    }
}
