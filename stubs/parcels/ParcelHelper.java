/*
 * Stand-in for the Parcel helper inside Play services' binder proxies (maps and location), which
 * no public class exposes: writes and reads the nullable Parcelables and binders that the app's
 * binder calls put in a Parcel, and checks that an incoming Parcel was read to its end.
 */
package parcels;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {

    private ParcelHelper() {
    }

    /**
     * Callers read these before writing a Parcel and do not use the value.
     */
    public static int tag = 0;
    public static int MARKER = 0;

    /** A nullable Parcelable: 0 for null, else 1 followed by the object. */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    /** Reads what writeParcelable wrote; null when the marker is 0. */
    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeBinder(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void writeInterface(Parcel parcel, IInterface value) {
        writeBinder(parcel, value);
    }

    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        writeBinder(parcel, value);
    }

    public static void writeWrapper(Parcel parcel, IInterface value) {
        writeBinder(parcel, value);
    }

    /** Throws when bytes of the Parcel are left unread after the call's arguments. */
    public static void enforceNoDataAvail(Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }

    public static void readHeader(Parcel parcel) {
        enforceNoDataAvail(parcel);
    }
}
