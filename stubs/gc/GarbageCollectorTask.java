package gc;

import app.dispatch3.TaskDispatcher;

// Stands in for a library internal (not public): the body of the "GarbageCollector" thread that
// runs the work the dispatcher holds (its secondary Runnable).
public final class GarbageCollectorTask implements Runnable {
    public final TaskDispatcher dispatcher;

    public GarbageCollectorTask(TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        Object work = dispatcher.secondary;
        if (work instanceof Runnable) {
            ((Runnable) work).run();
        }
    }
}
