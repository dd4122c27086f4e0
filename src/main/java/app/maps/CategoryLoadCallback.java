package app.maps;

import android.view.View;

import com.velvitor.paidversion.GoogleMapsOK;

import app.auth.ErrorCallback2;

/**
 * Answer to the points request of the one category an unlicensed user may show on the paid map:
 * the sheet is hidden, and on status 400 the answer's text is loaded as that category's tile.
 */
public final class CategoryLoadCallback implements ErrorCallback2 {
    public final GoogleMapsOK screen;
    public final short category;

    public CategoryLoadCallback(GoogleMapsOK screen, short category) {
        this.screen = screen;
        this.category = category;
    }

    @Override
    public void onError(short code, String text) {
        screen.sheetView.setVisibility(View.GONE);
        if (code == 400) {
            screen.cache.loadTile(screen.activity, text, category, false, false, screen.pointSelectionListener,
                    screen.layerCallback, null);
        }
    }
}
