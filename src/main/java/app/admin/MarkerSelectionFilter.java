package app.admin;

import app.markers.BanMarker;

/**
 * Notified when a {@link BanMarker} is clicked on the map.
 */
public interface MarkerSelectionFilter {

    /**
     * Called when a map marker (a {@link BanMarker}) is clicked.
     *
     * @param marker The {@link BanMarker} that was clicked.
     * @return the result reported back for the click
     */
    boolean onMarkerSelect(BanMarker marker);
}
