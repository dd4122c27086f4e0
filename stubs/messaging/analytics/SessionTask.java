package messaging.analytics;

/** Stands in for the measurement SDK's job that would log the session's time in the app; analytics are dropped here, so running it sends nothing. */
public class SessionTask implements Runnable {
    public final Object tracker;
    public final long time;
    public final int kind;

    public SessionTask(Object tracker, long time, int kind) {
        this.tracker = tracker;
        this.time = time;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
