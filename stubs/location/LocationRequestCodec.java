package location;

import android.os.Parcel;
import android.os.Parcelable;

// Stands in for a Play services internal (not public): writes a nullable parcelable argument of a
// binder call (a presence flag, then the value).
public final class LocationRequestCodec {
    private LocationRequestCodec() {
    }

    public static void writeParcelable(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }
}
