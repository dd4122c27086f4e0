package events;

import android.os.Bundle;

import analytics.AnalyticsDelegate;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

// Stands in for internals of the crash reporter and Play services tasks (not public), merged by the
// build tool: kind 9 hands a finished task's outcome on to a TaskCompletionSource; as an analytics
// receiver it keeps a listener and drops the events (analytics are accepted and dropped here).
public final class EventSink implements OnCompleteListener, AnalyticsDelegate {
    public final int kind;
    public final Object target;
    public Object listener;

    public EventSink(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(Task task) {
        TaskCompletionSource source = (TaskCompletionSource) target;
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            source.trySetException(task.getException());
        } else {
            source.trySetException(new java.util.concurrent.CancellationException());
        }
    }

    @Override
    public void onEvent(Bundle params, String name) {
    }
}
