package messaging.analytics;

/** Stands in for the measurement SDK's job that would log a resumed screen; analytics are dropped here, so running it sends nothing. */
public class ScreenResumeTask implements Runnable {
    public final ScreenTracker tracker;
    public final int kind;

    public ScreenResumeTask(ScreenTracker tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
