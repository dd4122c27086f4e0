package apimanager;

// Stand-in for a Play services listener-registration internal (no public counterpart); the location
// client below hands the registration on to the served FusedLocationProviderClient.

import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingRegistration {
    public final RegistrationPair pair;
    public final TaskCompletionSource<?> taskSource;

    public PendingRegistration(RegistrationPair pair, TaskCompletionSource<?> taskSource) {
        this.pair = pair;
        this.taskSource = taskSource;
    }
}
