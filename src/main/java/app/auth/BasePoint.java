package app.auth;

import com.google.android.gms.maps.model.LatLng;

/** Common part of a point record: its type, name, category and position. */
public class BasePoint {
    public final byte type;
    public final String name;
    public final short category;
    public final LatLng location;

    public BasePoint(byte type, String name, short category, LatLng location) {
        this.type = type;
        this.name = name;
        this.category = category;
        this.location = location;
    }

    public final LatLng getLatLng() {
        return location;
    }
}
