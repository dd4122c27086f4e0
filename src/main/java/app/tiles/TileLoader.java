package app.tiles;

import android.content.Context;

import com.google.android.gms.internal.ads.yb;

import app.callbacks.CallbackWrapper;
import app.tasks.ResponseParseTask;

/**
 * Loads the points answer text of one layer (layerId) into that layer of the cache (all points go
 * to it, whatever category they name), draws it again and then tells the wrapped callback.
 */
public final class TileLoader extends ResponseParseTask {
    public final short layerId;

    public TileLoader(short layerId, String text, yb layers, CallbackWrapper done) {
        super(text, layers, done);
        this.layerId = layerId;
    }

    @Override
    protected java.util.ArrayList doInBackground(Context... contexts) {
        return parse(text, layers, layerId);
    }
}
