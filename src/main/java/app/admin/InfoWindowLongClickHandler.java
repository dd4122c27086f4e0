package app.admin;

import app.markers.BanMarker;

/**
 * Handler for long-click events on the info window associated with a {@link BanMarker}.
 */
public interface InfoWindowLongClickHandler {

    /**
     * Called when the marker's info window is long-clicked.
     *
     * @param marker The {@link BanMarker} whose info window was long-pressed.
     */
    void onInfoWindowLongClick(BanMarker marker);
}
