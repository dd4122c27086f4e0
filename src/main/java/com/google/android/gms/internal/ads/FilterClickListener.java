package com.google.android.gms.internal.ads;

import android.view.View;

import com.google.protobuf.I_2;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.freeversion.activities.GoogleMapsCarTransporter;

import app.filter.CategoriesChooser;
import app.filter.CategoryClickHandler;
import app.maps.MapScreenState;
import app.maps.RouteCallback;
import app.route.ui.TileManager;

/**
 * A category chip of the car transporter map was toggled (the package name is the build tool's,
 * not the library's): a loaded layer is shown or hidden; a layer not loaded yet is requested when
 * the chip is turned on, and RouteCallback loads the answer with the screen's tap handler
 * (request) and state.
 */
public final class FilterClickListener implements CategoryClickHandler {
    public final GoogleMapsCarTransporter screen;
    public final CategoriesChooser chooser;
    public final I_2 request;
    public final MapScreenState state;
    public final boolean flag;

    public FilterClickListener(GoogleMapsCarTransporter screen, CategoriesChooser chooser, I_2 request, MapScreenState state, boolean flag) {
        this.screen = screen;
        this.chooser = chooser;
        this.request = request;
        this.state = state;
        this.flag = flag;
    }

    @Override
    public void onCategoryClicked(CadenceButton button, short categoryId) {
        TileManager tiles = screen.markerManager;
        if (tiles.contains(categoryId)) {
            if (button.clicked) {
                tiles.enable(categoryId);
            } else {
                tiles.disable(categoryId);
            }
            return;
        }
        if (button.clicked) {
            screen.sheetView.setVisibility(View.VISIBLE);
            android.support.v4.media.session.PointsApi.loadPoints(screen.activity, categoryId, false, false,
                    new RouteCallback(new Lc(null, null, null, screen), categoryId, request, state));
        }
    }
}
