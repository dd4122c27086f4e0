package calls;

import java.util.concurrent.Executor;

// Stands in for an HTTP client library's call that hands its callbacks to an executor (that library
// is not served here).
public class ExecutorHolder implements ExecutorTask {
    public final Executor callbackExecutor;

    public ExecutorHolder(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }
}
