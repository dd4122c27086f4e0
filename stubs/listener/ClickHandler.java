// Stands in for the Google Maps shape click listeners (polygon and polyline), not served here.
package listener;

import shape.PolygonWrapper;
import shape.PolylineWrapper;

public interface ClickHandler {
    void onPolygonClick(PolygonWrapper polygon);

    void onPolylineClick(PolylineWrapper polyline);
}
