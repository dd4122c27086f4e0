/*
 * Completes a task with an installation entry's id once the entry's status is 3, 4 or 5, and
 * leaves exceptions unhandled.
 */
package app.token;

import app.installations.InstallationEntry;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusResultHandler implements ResultHandler {
    public final TaskCompletionSource listener;

    public StatusResultHandler(TaskCompletionSource onStatusReceivedListener) {
        this.listener = onStatusReceivedListener;
    }

    @Override
    public final boolean handle(InstallationEntry entry) {
        int status = entry.status;
        if (status != 3 && status != 4 && status != 5) {
            return false;
        }
        // trySetResult leaves an already completed task unchanged instead of throwing, so later
        // matching entries are ignored.
        this.listener.trySetResult(entry.id);
        return true;
    }

    @Override
    public final boolean handleException(Exception exc) {
        return false;
    }
}
