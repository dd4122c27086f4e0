package scheduler;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

/** Stands in for the HTTP client's internal task runner (not served): a queue of tasks run on an executor. */
public final class TaskExecutor {
    public static final Logger log = Logger.getLogger(TaskExecutor.class.getName());
    public static final Logger logger = log;

    /** Where the runner's worker loops execute. */
    public static final class Backend {
        public final Executor executor;

        public Backend(Executor executor) {
            this.executor = executor;
        }
    }

    public Backend backend;
    private final ArrayDeque<QueuedTask> ready = new ArrayDeque<>();

    private TaskExecutor() {
    }

    public TaskExecutor(Backend backend) {
        this.backend = backend;
    }

    /** Queues task and starts a worker loop (tag 10) on the backend's executor. */
    public void schedule(QueuedTask task, Runnable worker) {
        synchronized (this) {
            ready.add(task);
        }
        backend.executor.execute(worker);
    }

    /** The next ready task, or null when none is left; callers hold this runner's lock. */
    public QueuedTask nextTask() {
        return ready.poll();
    }

    /** Runs one task in the calling worker. */
    public static void runTask(TaskExecutor executor, QueuedTask task) {
        if (task.body != null) {
            task.body.run();
        }
    }
}
