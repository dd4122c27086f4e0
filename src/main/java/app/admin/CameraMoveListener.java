package app.admin;

/**
 * Called while the map camera moves (the IOnCameraMoveListener of app.admin.MapListenerStub kind 7).
 */
public interface CameraMoveListener {
    void onCameraMove();
}
