package tasks;

import java.util.concurrent.Executor;

// Stands in for a Play services tasks internal (not public): the direct executor, which runs work
// on the calling thread.
public final class TaskExecutors {
    public static final Executor direct = Runnable::run;

    private TaskExecutors() {
    }
}
