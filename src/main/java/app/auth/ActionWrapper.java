package app.auth;

/**
 * Work posted to the main thread, chosen by kind:
 * 1 - a read error of the points answer (value, an exception) is raised there as a crash, so it is
 *     not lost on the worker thread.
 */
public final class ActionWrapper implements Runnable {
    public final int kind;
    public final Object value;

    public ActionWrapper(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 1) {
            throw new RuntimeException((Throwable) value);
        }
    }
}
