package callback;

/**
 * Camera-move-started listener of the map screen: holds the screen whose locate button a user
 * gesture resets (app.admin.MapListenerStub kind 6 does the work).
 */
public final class ActivityCallback {
    public final Object mapActivity;

    public ActivityCallback(Object mapActivity) {
        this.mapActivity = mapActivity;
    }
}
