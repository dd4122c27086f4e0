package location;

/**
 * Entry of the activity's listeners list: points back to the presenter whose location updates
 * start once the location-settings screen answers (see PermissionResultHandler).
 */
public class LocationLifecycleObserver {

    public LocationLifecycleObserver(BottomSheetPresenter controller) {
        this.controller = controller;
    }

    public final BottomSheetPresenter controller;
}
