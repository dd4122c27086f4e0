package app.markers;

import com.google.android.gms.maps.model.LatLng;

import mapmodel.BitmapDescriptor;

/**
 * The maps client's MarkerOptions, as the code carries it: what a new marker looks like, given to
 * the map's yb.h. The code sets the public fields directly or through the setters.
 * Defaults are the maps library's: anchor at the bottom centre (0.5, 1.0), info window anchor at
 * the top centre (0.5, 0.0), visible, opaque, not draggable, not flat.
 */
public class MarkerOptions {
    public LatLng position;
    public String title;
    public String snippet;
    public BitmapDescriptor icon;
    public float anchorU = 0.5F;
    public float anchorV = 1.0F;
    public float infoWindowAnchorU = 0.5F;
    public float infoWindowAnchorV = 0.0F;
    public boolean draggable;
    public boolean visible = true;
    public boolean flat;
    public float rotation;
    public float alpha = 1.0F;
    public float zIndex;
    public Object tag;

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public MarkerOptions position(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
