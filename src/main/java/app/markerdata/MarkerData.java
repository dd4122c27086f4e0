package app.markerdata;

import app.auth.BasePoint;
import app.markers.MarkerOptions;

/**
 * What a map layer keeps for each marker it draws: the point the marker shows and the options the
 * marker was made from (source.position is where it was first placed).
 */
public class MarkerData {
    public final BasePoint point;
    public final MarkerOptions source;

    public MarkerData(BasePoint point, MarkerOptions source) {
        this.point = point;
        this.source = source;
    }
}
