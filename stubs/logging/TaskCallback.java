package logging;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Stands in for the ads SDK's event-log sender (ads don't run here): chained after the logger's
 * client task, it takes the built record and event code and drops them.
 */
public final class TaskCallback implements Continuation {
    public final Object record;
    public final int code;

    public TaskCallback(Object record, int code) {
        this.record = record;
        this.code = code;
    }

    @Override
    public Object then(Task task) {
        return null;
    }
}
