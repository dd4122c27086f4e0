package app.auth;

import android.view.View;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

import java.util.ArrayList;

import app.map.listeners.MapSheetClickListener;
import app.route.ui.TileManager;
import app.tiles.TileCallback;
import app.ui.ActionClickListener;

/**
 * The map shows only the points of a search (layer -3) while the layers that were on (layers) are
 * switched off (ConfigFetchHandler.onStatus). Once the search layer is loaded (run), the button
 * turns into "back": a click hides layer -3 and switches the remembered layers on again.
 */
public final class LayerRestoreCallback implements TileCallback, Runnable {
    public final ActionClickListener listener;
    public final BottomSheetView sheetView;
    public final CadenceButton button;
    public final MapSheetClickListener state;
    public final ArrayList layers;

    public LayerRestoreCallback(ActionClickListener listener, BottomSheetView sheetView, CadenceButton button,
                                MapSheetClickListener state, ArrayList layers) {
        this.listener = listener;
        this.sheetView = sheetView;
        this.button = button;
        this.state = state;
        this.layers = layers;
    }

    @Override
    public void run() {
        button.setOnClickListener(v -> restore());
    }

    public void restore() {
        TileManager tiles = state.map.cache;
        tiles.disable((short) -3);
        for (Object layerId : layers) {
            tiles.enable((Short) layerId);
        }
        button.setOnClickListener(listener);
        sheetView.setVisibility(View.VISIBLE);
    }
}
