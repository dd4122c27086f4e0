package locationrequest;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

// Stands in for the fields of a Play services current-location request its internals read (not
// public as fields).
public final class LocationRequestParams implements Parcelable {
    public int priority;
    public long durationMillis;
    public int granularity;
    public long maxUpdateAgeMillis;
    public float minUpdateDistanceMeters;
    public int throttleBehavior;
    public WorkSource workSource;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(priority);
        dest.writeLong(durationMillis);
        dest.writeInt(granularity);
        dest.writeLong(maxUpdateAgeMillis);
        dest.writeInt(throttleBehavior);
    }
}
