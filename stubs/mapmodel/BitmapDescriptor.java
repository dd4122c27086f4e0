package mapmodel;

/**
 * Stand-in for the maps client's BitmapDescriptor: a marker icon made by the icon factory
 * (com.bumptech.glide.e_2.m / e_2.j); `wrapper` is the factory's IObjectWrapper of the icon, which
 * com.google.android.gms.maps.MapRenderer unwraps (a Bitmap, "defaultMarker:<hue>", ...).
 */
public final class BitmapDescriptor {
    public final Object wrapper;

    public BitmapDescriptor(Object wrapper) {
        this.wrapper = wrapper;
    }
}
