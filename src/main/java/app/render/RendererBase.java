package app.render;

import app.base.ActionWrapper;

/**
 * A layer's point store that knows whether its clusters must be computed again: set by
 * invalidate() (the camera or the zoom settings changed), taken back by needsRefresh().
 */
public abstract class RendererBase extends ActionWrapper {
    public boolean dirty = true;

    public void invalidate() {
        dirty = true;
    }

    public boolean needsRefresh() {
        boolean was = dirty;
        dirty = false;
        return was;
    }
}
