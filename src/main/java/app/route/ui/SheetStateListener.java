package app.route.ui;

import android.view.View;
import android.view.ViewGroup;

import app.bottomsheet.OffsetListener;
import app.bottomsheet.SheetState;
import app.mapsheet.MapActivity;
import app.ui.SheetBackCallback;

import com.velvitor.customviews.bottomsheet.BottomSheetView;

/**
 * Shows the "more routes" button of the ban sheet (moreButton, hidden at first) while the sheet is
 * expanded and the route tiles (tiles) reach below what the scroll view (scroll) shows; hides it
 * otherwise. The button itself scrolls to the end of the tiles.
 */
public final class SheetStateListener implements OffsetListener {

    public final BottomSheetView sheet;
    public final ViewGroup tiles;
    public final View moreButton;
    public final ViewGroup scroll;

    /** Set only for a map screen's sheet (the second constructor). */
    public final SheetBackCallback backCallback;

    public SheetStateListener(BottomSheetView sheet, ViewGroup tiles, View moreButton, ViewGroup scroll) {
        this.sheet = sheet;
        this.tiles = tiles;
        this.moreButton = moreButton;
        this.scroll = scroll;
        this.backCallback = null;
    }

    /**
     * A map screen's sheet (MapActivity): while it is expanded a back press collapses it (the
     * back callback, which disables itself on that press, is enabled again); otherwise back
     * leaves the screen. backButton is the screen's sheet toggle.
     */
    public SheetStateListener(MapActivity map, BottomSheetView sheet, View backButton, SheetBackCallback backCallback) {
        this.sheet = sheet;
        this.tiles = null;
        this.moreButton = backButton;
        this.scroll = null;
        this.backCallback = backCallback;
    }

    @Override
    public void onOffsetChanged(float[] offsets, boolean[] scrolledTo, SheetState state) {
        if (backCallback != null) {
            backCallback.setEnabled(state == SheetState.EXPANDED_Y);
            return;
        }
        boolean hiddenTiles = tiles.getY() + tiles.getHeight() > scroll.getScrollY() + scroll.getHeight();
        moreButton.setVisibility(state == SheetState.EXPANDED_Y && hiddenTiles ? View.VISIBLE : View.GONE);
    }
}
