/*
 * Two Play services task steps used when handling replies to a messenger request, one of them
 * turning a failed task into an IOException. Both shared instances are plain objects with
 * identical behaviour.
 */
package app.ipc;

import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class RpcResponseConverter implements SuccessContinuation, Continuation {
    public static final RpcResponseConverter bundleInstance = new RpcResponseConverter();
    public static final RpcResponseConverter responseInstance = new RpcResponseConverter();

    @Override
    public Task then(Object obj) {
        Bundle bundle = (Bundle) obj;
        return bundle != null && bundle.containsKey("google.messenger") ? Tasks.forResult(null) : Tasks.forResult(bundle);
    }

    @Override
    public Object then(Task task) throws IOException {
        if (task.isSuccessful()) {
            return (Bundle) task.getResult();
        }
        if (Log.isLoggable("Rpc", 3)) {
            String valueOf = String.valueOf(task.getException());
            Log.d("Rpc", new StringBuilder(valueOf.length() + 22).append("Error making request: ").append(valueOf).toString());
        }
        throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
    }
}
