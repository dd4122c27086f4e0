package messaging.analytics;

/** Stands in for the measurement SDK's job that would log the outgoing screen's record; analytics are dropped here, so running it sends nothing. */
public class ScreenPauseTask implements Runnable {
    public final ScreenTracker tracker;
    public final ScreenRecord record;
    public final long time;
    public final int kind;
    public final boolean flag;

    public ScreenPauseTask(ScreenTracker tracker, ScreenRecord record, long time, int kind, boolean flag) {
        this.tracker = tracker;
        this.record = record;
        this.time = time;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
    }
}
