package scheduler;

/** Stands in for the HTTP client's internal scheduled task (not served): its description and queue. */
public class QueuedTask {
    public final String description;
    public TaskState queue;
    public Runnable body;

    public QueuedTask(String description) {
        this.description = description;
    }

    public QueuedTask(String description, Runnable body) {
        this.description = description;
        this.body = body;
    }
}
