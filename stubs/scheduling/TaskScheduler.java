package scheduling;

/** Stands in for the HTTP client's shared task runner (library internal). */
public final class TaskScheduler {
    public static final TaskScheduler shared = new TaskScheduler();
}
