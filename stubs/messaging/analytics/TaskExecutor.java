package messaging.analytics;

/**
 * Stands in for the measurement SDK's worker (not the HTTP client's or the other task executors of the tree): each job runs
 * at once on the caller's thread.
 */
public class TaskExecutor {
    public void execute(Runnable job) {
        job.run();
    }
}
