package sdk;

/** Stands in for the Facebook SDK's settings singleton, read only to have it initialized. */
public final class SdkState {
    public static final SdkState INSTANCE = new SdkState();

    private SdkState() {
    }
}
