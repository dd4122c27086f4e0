package messaging.analytics;

/** Stands in for the measurement SDK's job that would log the referrer of a launch; analytics are dropped here, so running it sends nothing. */
public class ReferrerTask implements Runnable {
    public final Object callbacks;
    public final boolean freshStart;
    public final android.net.Uri data;
    public final String source;
    public final String referrer;

    public ReferrerTask(Object callbacks, boolean freshStart, android.net.Uri data, String source, String referrer) {
        this.callbacks = callbacks;
        this.freshStart = freshStart;
        this.data = data;
        this.source = source;
        this.referrer = referrer;
    }

    @Override
    public void run() {
    }
}
