package callbackresult;

// Stand-in for a Play services result-callback binder (no public counterpart): the remote side
// transacts back once; a null status (no exception written) completes the task with the reply's
// bundle, otherwise the task fails.

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResultBinder extends Binder {
    public final int kind;
    public final TaskCompletionSource<Object> source;

    @SuppressWarnings("unchecked")
    public ResultBinder(int kind, TaskCompletionSource<?> source) {
        this.kind = kind;
        this.source = (TaskCompletionSource<Object>) source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        try {
            data.readException();
            Bundle result = data.readBundle(getClass().getClassLoader());
            source.trySetResult(result);
        } catch (RuntimeException e) {
            source.trySetException(e);
        }
        return true;
    }
}
