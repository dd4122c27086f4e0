package callbacks;

import app.admin.AdminApi;
import app.mapsheet.MapActivity;
import app.ui2.AppColors;

/**
 * A map screen's map callback; kind picks the job. Kind 9: the camera-move-started listener of
 * MapActivity (registered through mapsapi.CallbackBinder).
 */
public final class MapEventCallback {
    public final int kind;
    public final Object target;

    public MapEventCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 9: a user's gesture (reason 1) moves the map off the user's location, so a clicked locate
     * button goes back to its unlocated icon and warning tint. Moves made by the app change nothing.
     */
    public void onCameraMoveStarted(int reason) {
        MapActivity activity = (MapActivity) target;
        if (reason == 1 && activity.locateButton.clicked) {
            activity.locateButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(activity.activity, 2131165798), 0);
            activity.locateButton.setCompoundTintColor(0, AppColors.warningColor);
            activity.locateButton.setClicked(false);
        }
    }
}
