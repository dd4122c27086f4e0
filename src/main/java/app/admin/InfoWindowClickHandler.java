package app.admin;

import app.markers.BanMarker;

/**
 * Handler for click events on an info window associated with a {@link BanMarker}.
 */
public interface InfoWindowClickHandler {

    /**
     * Called when the info window of a {@link BanMarker} is clicked.
     *
     * @param marker the marker whose info window was clicked
     */
    void onInfoWindowClick(BanMarker marker);
}
