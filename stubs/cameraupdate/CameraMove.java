package cameraupdate;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for the maps client's CameraUpdate: a plain description of one camera change, which
 * com.google.android.gms.maps.MapRenderer applies (yb.j / yb.k). Build it with the static helpers.
 */
public final class CameraMove {
    public static final int POSITION = 0, LATLNG = 1, LATLNG_ZOOM = 2, BOUNDS = 3, ZOOM_BY = 4, ZOOM_TO = 5, SCROLL_BY = 6;

    public final int kind;
    public CameraPosition position;
    public LatLng target;
    public LatLngBounds bounds;
    /** zoom for LATLNG_ZOOM and ZOOM_TO, the zoom step for ZOOM_BY */
    public float zoom;
    /** bounds padding in pixels */
    public int padding;
    /** SCROLL_BY distance in pixels */
    public float x, y;

    public CameraMove(int kind) {
        this.kind = kind;
    }

    public static CameraMove position(CameraPosition position) {
        CameraMove m = new CameraMove(POSITION);
        m.position = position;
        return m;
    }

    public static CameraMove latLng(LatLng target) {
        CameraMove m = new CameraMove(LATLNG);
        m.target = target;
        return m;
    }

    public static CameraMove latLngZoom(LatLng target, float zoom) {
        CameraMove m = new CameraMove(LATLNG_ZOOM);
        m.target = target;
        m.zoom = zoom;
        return m;
    }

    public static CameraMove bounds(LatLngBounds bounds, int padding) {
        CameraMove m = new CameraMove(BOUNDS);
        m.bounds = bounds;
        m.padding = padding;
        return m;
    }

    public static CameraMove zoomBy(float amount) {
        CameraMove m = new CameraMove(ZOOM_BY);
        m.zoom = amount;
        return m;
    }

    public static CameraMove zoomTo(float zoom) {
        CameraMove m = new CameraMove(ZOOM_TO);
        m.zoom = zoom;
        return m;
    }

    public static CameraMove scrollBy(float x, float y) {
        CameraMove m = new CameraMove(SCROLL_BY);
        m.x = x;
        m.y = y;
        return m;
    }
}
