package app.layers;

import android.content.Context;
import android.util.Xml;

import app.bans.BanCollection;
import app.bans.BanRegistry;
import app.markers.BanMarker;
import app.markers.MarkerOptions;
import app.shapes.BanPolygon;
import app.shapes.BanPolyline;

import com.google.android.gms.internal.ads.yb;
import com.google.android.gms.maps.model.LatLng;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * A map layer read from a KML file of the app's raw resources (the toll roads, ban points and
 * holiday regions of the country screens). The constructor reads the placemarks (LayerItem);
 * addToMap draws them on the map: points as markers in the layer's marker group, lines
 * and polygon rings as shapes, polygons in the style given by setPolygonStyle.
 * layer holds its placemarks (entries) and its marker group (markerGroup), whose listener takes
 * taps on the layer's markers.
 */
public class ServiceItem {
    /** The layer's data: placemarks and marker group. */
    public static class Layer {
        public final ArrayList entries = new ArrayList();
        public final BanCollection markerGroup;

        Layer(BanCollection group) {
            this.markerGroup = group;
        }
    }

    public final yb map;
    public final Context context;
    public final BanRegistry registry;
    public final Layer layer;
    public BanPolygon polygonStyle;
    /** The shape options made by prepare, in placemark order; drawn by addToMap. */
    public final ArrayList shapes = new ArrayList();
    /** The shapes on the map, as the map handed them back (removeFromMap takes them off). */
    public final ArrayList drawn = new ArrayList();
    public boolean prepared;
    public boolean onMap;

    public ServiceItem(yb map, int rawId, Context context) throws XmlPullParserException, IOException {
        this(map, rawId, context, new BanRegistry(map));
    }

    public ServiceItem(yb map, int rawId, Context context, BanRegistry registry) throws XmlPullParserException, IOException {
        this.map = map;
        this.context = context;
        this.registry = registry;
        this.layer = new Layer(new BanCollection(registry));
        InputStream in = context.getResources().openRawResource(rawId);
        try {
            read(in, layer.entries);
        } finally {
            in.close();
        }
    }

    /** Reads every Placemark of the KML. */
    public static void read(InputStream in, ArrayList out) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);
        LayerItem item = null;
        String tag = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                tag = parser.getName();
                if (tag.equals("Placemark")) {
                    item = new LayerItem();
                } else if (item != null && tag.equals("LineString")) {
                    item.type = LayerItem.LINE;
                } else if (item != null && tag.equals("Polygon")) {
                    item.type = LayerItem.POLYGON;
                }
            } else if (event == XmlPullParser.TEXT && item != null && tag != null) {
                String text = parser.getText();
                if (tag.equals("name")) {
                    item.name = text.trim();
                } else if (tag.equals("description")) {
                    item.description = text.trim();
                } else if (tag.equals("coordinates") && item.points.isEmpty()) {
                    // "lng,lat[,alt]" tuples separated by white space; only the first ring counts.
                    for (String tuple : text.trim().split("\\s+")) {
                        String[] parts = tuple.split(",");
                        if (parts.length >= 2) {
                            item.points.add(new LatLng(Double.parseDouble(parts[1]), Double.parseDouble(parts[0])));
                        }
                    }
                }
            } else if (event == XmlPullParser.END_TAG) {
                if (parser.getName().equals("Placemark") && item != null) {
                    out.add(item);
                    item = null;
                }
                tag = null;
            }
        }
    }

    /** Polygons of this layer are drawn in this style (fill, stroke colour and width). */
    public void setPolygonStyle(BanPolygon style) {
        this.polygonStyle = style;
    }

    /** Makes the shape options of the lines and polygons, in the current style. */
    public void prepare() {
        shapes.clear();
        for (Object o : layer.entries) {
            LayerItem item = (LayerItem) o;
            if (item.type == LayerItem.LINE) {
                BanPolyline line = new BanPolyline();
                line.addPoints(item.points);
                shapes.add(line);
            } else if (item.type == LayerItem.POLYGON) {
                BanPolygon polygon = new BanPolygon();
                if (polygonStyle != null) {
                    polygon.fillColor = polygonStyle.fillColor;
                    polygon.strokeColor = polygonStyle.strokeColor;
                    polygon.strokeWidth = polygonStyle.strokeWidth;
                    polygon.opacity = polygonStyle.opacity;
                    polygon.clickable = polygonStyle.clickable;
                    polygon.zIndex = polygonStyle.zIndex;
                }
                polygon.addPoints(item.points);
                shapes.add(polygon);
            }
        }
        prepared = true;
    }

    /** Draws the layer: its points as markers (title = name, snippet = description), its shapes. */
    public void addToMap() {
        if (onMap) {
            return;
        }
        if (!prepared) {
            prepare();
        }
        for (Object o : layer.entries) {
            LayerItem item = (LayerItem) o;
            if (item.type == LayerItem.POINT && !item.points.isEmpty()) {
                MarkerOptions options = new MarkerOptions();
                options.position = (LatLng) item.points.get(0);
                options.title = item.name;
                options.snippet = item.description;
                BanMarker marker = map.h(options);
                // The point's own name stays with the marker: its sheet shows it as the title.
                marker.setTag(item.name);
                layer.markerGroup.addMarker(marker);
            }
        }
        for (Object shape : shapes) {
            if (shape instanceof BanPolygon) {
                drawn.add(map.addPolygon(shape));
            } else {
                drawn.add(map.addPolyline(shape));
            }
        }
        onMap = true;
    }

    /** Takes the layer off the map again: its markers and the shapes addToMap drew. */
    public void removeFromMap() {
        layer.markerGroup.clear();
        for (Object item : drawn) {
            ((com.google.android.gms.maps.MapRenderer.Item) item).remove();
        }
        drawn.clear();
        onMap = false;
    }

    /** Appends the item's points to out as one list. */
    public static void collectPoints(LayerItem item, ArrayList out) {
        out.add(new ArrayList(item.points));
    }
}
