package channels;

/**
 * The app's notification channels; Application creates one per value at start.
 * channelId and id are the same string (callers read either).
 */
public enum ChannelType {
    CROSS_COUNTRY("cross_country");

    public final String channelId;
    public final String id;

    ChannelType(String channelId) {
        this.channelId = channelId;
        this.id = channelId;
    }
}
