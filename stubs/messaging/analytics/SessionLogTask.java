package messaging.analytics;

/** Stands in for the measurement SDK's job that would log the session's engagement time; analytics are dropped here, so running it sends nothing. */
public class SessionLogTask implements Runnable {
    public final SessionTracker tracker;
    public final long time;
    public final int kind;

    public SessionLogTask(SessionTracker tracker, long time, int kind) {
        this.tracker = tracker;
        this.time = time;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
