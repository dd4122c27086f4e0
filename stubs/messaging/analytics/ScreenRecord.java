package messaging.analytics;

/** Stands in for the measurement SDK's screen record: id, screen name and the name of the screen it came from. */
public class ScreenRecord {
    public final long id;
    public final String name;
    public final String referrerName;

    public ScreenRecord(long id, String name, String referrerName) {
        this.id = id;
        this.name = name;
        this.referrerName = referrerName;
    }
}
