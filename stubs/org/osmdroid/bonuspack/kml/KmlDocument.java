/*
 * Reads the XML in one pass and adds each Placemark to mKmlRoot at its end tag, so the Folder
 * nesting that the bonuspack keeps is lost.
 */
package org.osmdroid.bonuspack.kml;

/*
 * Stands in for osmdroid-bonuspack's KML document (the bonuspack is not served from Maven Central).
 * Only what OpenStreetMap calls: parse a KML stream into mKmlRoot, whose buildOverlay draws it with
 * the served osmdroid overlays. Read here: Placemark name/description and its Point, LineString
 * and Polygon (outer ring) coordinates.
 */

import android.util.Xml;

import org.osmdroid.util.GeoPoint;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipFile;

public class KmlDocument {
    public KmlFolder mKmlRoot = new KmlFolder();

    /**
     * kmzContainer is ignored, unlike in the bonuspack.
     */
    public boolean parseKMLStream(InputStream stream, ZipFile kmzContainer) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(stream, null);
            KmlFolder.Placemark current = null;
            String geometry = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    if (event == XmlPullParser.END_TAG && "Placemark".equals(parser.getName()) && current != null) {
                        mKmlRoot.placemarks.add(current);
                        current = null;
                    }
                    continue;
                }
                String tag = parser.getName();
                if ("Placemark".equals(tag)) {
                    current = new KmlFolder.Placemark();
                } else if (current == null) {
                    if ("name".equals(tag)) {
                        mKmlRoot.name = parser.nextText().trim();
                    }
                } else if ("name".equals(tag)) {
                    current.name = parser.nextText().trim();
                } else if ("description".equals(tag)) {
                    current.description = parser.nextText().trim();
                } else if ("Point".equals(tag) || "LineString".equals(tag) || "Polygon".equals(tag)) {
                    geometry = tag;
                } else if ("coordinates".equals(tag) && current.geometry == null) {
                    current.geometry = geometry;
                    current.points = parseCoordinates(parser.nextText());
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    static ArrayList<GeoPoint> parseCoordinates(String text) {
        ArrayList<GeoPoint> points = new ArrayList<>();
        for (String tuple : text.trim().split("\\s+")) {
            String[] parts = tuple.split(",");
            if (parts.length >= 2) {
                points.add(new GeoPoint(Double.parseDouble(parts[1]), Double.parseDouble(parts[0])));
            }
        }
        return points;
    }
}
