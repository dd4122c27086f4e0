package app.callbacks;

import app.tiles.TileCallback;

/**
 * Runs on the main thread once a job is over and hands on to the callback it wraps, by kind:
 * 21 - a layer's points were loaded (TileManager.loadTile): the TileCallback, if any and if it is a
 *      Runnable, runs.
 */
public final class CallbackWrapper implements Runnable {
    public final TileCallback callback;
    public final int kind;

    public CallbackWrapper(TileCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 21 && callback instanceof Runnable) {
            ((Runnable) callback).run();
        }
    }
}
