package location;

import apicalls.RequestCallbacks;

import com.google.android.gms.tasks.TaskCompletionSource;

// Stands in for a Play services location internal (not public): the listener registered for a
// one-time location request, with the client and the task it answers.
public final class LocationRequestHelper implements RequestCallbacks {
    public final LocationResultRequest client;
    public final TaskCompletionSource source;

    public LocationRequestHelper(LocationResultRequest client, TaskCompletionSource source) {
        this.client = client;
        this.source = source;
    }
}
