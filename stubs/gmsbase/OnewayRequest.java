package gmsbase;

// Stand-in for a Play services remote-call internal (no public counterpart): a client bound to a
// service binder; the call parcels are written and transacted by the caller.
// OnewayRequest: the request the call carries, written into the call's parcel as a bundle of its values.

import android.os.Bundle;
import android.os.Parcel;

public class OnewayRequest {
    public final Bundle values = new Bundle();

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(values);
    }
}
