/*
 * Holds the BottomSheetPresenter that the location constructor registers with its activity.
 */
package location;

public class LocationHolder {

    public LocationHolder(BottomSheetPresenter controller) {
        this.controller = controller;
    }

    public final BottomSheetPresenter controller;
}
