package app.overlay;

import app.markerdata.MarkerData;

/**
 * Told which point marker of a map layer was tapped (or loaded to be shown), so it can open the
 * point's sheet.
 */
public interface MapProjection {
    void onMarkerSelected(MarkerData data);
}
