/*
 * Unlike bonuspack, whose folders can nest further folders and features and whose buildOverlay
 * resolves styles through the KmlDocument, this stub holds one flat list of placemarks and ignores
 * kmlDocument.
 */
package org.osmdroid.bonuspack.kml;

/*
 * Stands in for osmdroid-bonuspack's KML folder (see KmlDocument): the placemarks read from a KML
 * stream, drawn by buildOverlay as osmdroid Markers, Polylines and Polygons in one FolderOverlay.
 */

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

import java.util.ArrayList;

public class KmlFolder {
    public String name;
    public final ArrayList<Placemark> placemarks = new ArrayList<>();

    public static class Placemark {
        public String name;
        public String description;
        public String geometry;
        public ArrayList<GeoPoint> points = new ArrayList<>();
    }

    /** style and styler are taken as given; every placemark gets osmdroid's default look. */
    public Overlay buildOverlay(MapView map, Object defaultStyle, Object styler, KmlDocument kmlDocument) {
        FolderOverlay folder = new FolderOverlay();
        folder.setName(name);
        for (Placemark placemark : placemarks) {
            if (placemark.points.isEmpty()) {
                continue;
            }
            if ("LineString".equals(placemark.geometry)) {
                Polyline line = new Polyline(map);
                line.setPoints(placemark.points);
                line.setTitle(placemark.name);
                line.setSnippet(placemark.description);
                folder.add(line);
            } else if ("Polygon".equals(placemark.geometry)) {
                Polygon polygon = new Polygon(map);
                polygon.setPoints(placemark.points);
                polygon.setTitle(placemark.name);
                polygon.setSnippet(placemark.description);
                folder.add(polygon);
            } else {
                Marker marker = new Marker(map);
                marker.setPosition(placemark.points.get(0));
                marker.setTitle(placemark.name);
                marker.setSnippet(placemark.description);
                folder.add(marker);
            }
        }
        return folder;
    }
}
