package scheduler;

import java.util.logging.Logger;

/** Stands in for the HTTP client's internal task runner (not served): its logger. */
public final class TaskExecutor {
    public static final Logger log = Logger.getLogger(TaskExecutor.class.getName());

    private TaskExecutor() {
    }
}
