package notifiers;

import com.google.android.gms.location.LocationCallback;

/** Stands in for the location client's listener notifier: delivers a result to a callback. */
public interface Notifier {
    void onLocationResult(LocationCallback receiver);
}
