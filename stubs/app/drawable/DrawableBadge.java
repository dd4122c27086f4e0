package app.drawable;

import android.graphics.drawable.Drawable;

/** Stands in for a library drawable's internals (not public): a state refresh before it redraws. */
public abstract class DrawableBadge extends Drawable {
    public boolean stale;

    /** Marks the drawable for a redraw; force re-reads its state even when unchanged. */
    public void refresh(boolean force) {
        stale = force || stale;
    }
}
