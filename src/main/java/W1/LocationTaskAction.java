package W1;

import android.os.Looper;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import location.BottomSheetPresenter;

/**
 * Work done once a location task succeeds, chosen by kind:
 * 29 - the location settings are satisfied: the presenter's request (pendingSections) starts
 *      delivering to its callback (sheet) on the main looper, and the presenter counts as attached.
 */
public final class LocationTaskAction implements OnSuccessListener<Object> {
    public final Object owner;
    public final int kind;

    public LocationTaskAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        BottomSheetPresenter presenter = (BottomSheetPresenter) owner;
        LocationServices.getFusedLocationProviderClient(presenter.activity)
                .requestLocationUpdates((LocationRequest) presenter.pendingSections, (LocationCallback) presenter.sheet, Looper.getMainLooper());
        presenter.attached = true;
    }
}
