package app.kml;

import app.layers.LayerItem;
import app.layers.ServiceItem;
import app.shapes.BanPolygon;
import app.shapes.BanPolyline;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads the shapes of a KML file (a country or region outline of the raw resources): each
 * Placemark's Polygon becomes a BanPolygon, each LineString a BanPolyline, with the placemark's
 * coordinates as LatLng points. Point placemarks are not shapes and are skipped.
 */
public class KmlShapeParser {
    public final InputStream stream;
    public final ArrayList<BanPolygon> polygons = new ArrayList<>();
    public final ArrayList<BanPolyline> polylines = new ArrayList<>();

    public KmlShapeParser(InputStream stream) {
        this.stream = stream;
    }

    /** Reads the whole stream and closes it. */
    public void parse() throws XmlPullParserException, IOException {
        ArrayList items = new ArrayList();
        try {
            ServiceItem.read(stream, items);
        } finally {
            stream.close();
        }
        for (Object entry : items) {
            LayerItem item = (LayerItem) entry;
            if (item.type == LayerItem.POLYGON) {
                polygons.add(new BanPolygon().addPoints(item.points));
            } else if (item.type == LayerItem.LINE) {
                polylines.add(new BanPolyline().addPoints(item.points));
            }
        }
    }

    public ArrayList<BanPolygon> getPolygons() {
        return polygons;
    }

    public ArrayList<BanPolyline> getPolylines() {
        return polylines;
    }
}
