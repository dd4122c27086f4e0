package app.ipc;

import android.os.IBinder;

/** Stands in for Play services' IMessengerCompat proxy (a library internal): the binder messages would be sent through. */
public final class TaskRunner {
    public final IBinder binder;

    public TaskRunner(IBinder binder) {
        this.binder = binder;
    }
}
