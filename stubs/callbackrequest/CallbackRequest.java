package callbackrequest;

// Stand-in for a Play services remote-call internal (no public counterpart): a client bound to a
// service binder; the call parcels are written and transacted by the caller.
// CallbackRequest: the request the call carries, written into the call's parcel as a bundle of its values.

import android.os.Bundle;
import android.os.Parcel;

public class CallbackRequest {
    public final Bundle values = new Bundle();

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(values);
    }
}
