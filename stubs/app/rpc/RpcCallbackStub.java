package app.rpc;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for the binder a Play services remote call hands the service for its answer (shrunk
 * name). It keeps the call's TaskCompletionSource; no service answers here, so the task stays
 * pending.
 */
public class RpcCallbackStub extends Binder {
    public final TaskCompletionSource source;

    public RpcCallbackStub(TaskCompletionSource source) {
        this.source = source;
    }
}
