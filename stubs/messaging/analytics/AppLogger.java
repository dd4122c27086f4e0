package messaging.analytics;

/** Stands in for the measurement SDK's logger as the app's measurement object holds it. */
public class AppLogger extends ItemHolder {
    public final Channel warning = new Channel(android.util.Log.WARN);
    public final Channel error = new Channel(android.util.Log.ERROR);
}
