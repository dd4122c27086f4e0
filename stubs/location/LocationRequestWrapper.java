package location;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

// Stands in for a Play services location internal (not public): the parcel that carries a listener
// binder of a location request to the service.
public final class LocationRequestWrapper implements Parcelable {
    public final int kind;
    public final Object first;
    public final Object callback;
    public final Object third;
    public final Object fourth;

    public LocationRequestWrapper(int kind, Object first, Object callback, Object third, Object fourth) {
        this.kind = kind;
        this.first = first;
        this.callback = callback;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(kind);
        dest.writeStrongBinder(callback instanceof IBinder ? (IBinder) callback : null);
    }
}
