package scheduler;

/** Stands in for the HTTP client's internal task queue (not served): known by its id in logs. */
public class TaskState {
    public final String id;
    public TaskExecutor executor;

    public TaskState(String id) {
        this.id = id;
    }
}
