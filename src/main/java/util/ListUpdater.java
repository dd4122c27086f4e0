package util;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;

import app.dimens.UiUtils;
import app.mapsheet.MapActivity;
import cameraupdate.CameraMove;

/**
 * Work posted after a map screen's layers are shown, by kind:
 * 2 - the camera of screen (a MapActivity) moves to take in all points of the list (LatLngs, e.g.
 *     the outlines of the Czech and Slovak overlay layers), with a 32dp margin.
 */
public final class ListUpdater implements Runnable {
    public final int kind;
    public final Object screen;
    public final ArrayList list;

    public ListUpdater(int kind, Object screen, ArrayList list) {
        this.kind = kind;
        this.screen = screen;
        this.list = list;
    }

    @Override
    public void run() {
        MapActivity activity = (MapActivity) screen;
        if (list.isEmpty() || activity.googleMap == null) {
            return;
        }
        LatLngBounds bounds = null;
        for (Object o : list) {
            LatLng point = (LatLng) o;
            bounds = bounds == null ? new LatLngBounds(point, point) : bounds.including(point);
        }
        activity.googleMap.j(CameraMove.bounds(bounds, (int) UiUtils.dpToPx(32f)));
    }
}
