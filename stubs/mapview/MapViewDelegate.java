package mapview;

import com.google.android.gms.maps.MapRenderer;

import app.admin.NativeAdConsumer;

/** Stand-in for the map fragment's created delegate: hands the renderer's map to a screen. */
public final class MapViewDelegate {
    public final MapRenderer renderer;

    public MapViewDelegate(MapRenderer renderer) {
        this.renderer = renderer;
    }

    public void getMapAsync(NativeAdConsumer callback) {
        renderer.getMapAsync(callback);
    }
}
