package com.google.android.gms.internal.ads;

import app.cluster.ClusterItem;
import app.map.ClusterEntry;
import app.shapes.BanPolygon;
import app.shapes.BanPolyline;

import com.google.android.gms.maps.MapRenderer;

import java.util.ArrayList;
import java.util.function.Predicate;

/**
 * A collection of shapes (BanPolygon, BanPolyline, each held by a ClusterItem in g) drawn on one
 * map. a() puts it on the map, b() takes it off, c() draws it again after g, i or the z-index
 * changed. Entries the filter i accepts (asked with a ClusterEntry keyed by the shape) are drawn
 * last, above the others. h is told of taps (the map-click stub does the hit test); d is the group
 * the owner marks as selected.
 */
public class lp {
    /** True while the collection is on the map. */
    public boolean a;
    public final yb c;
    public Object d;
    public final ArrayList g = new ArrayList();
    public Object h;
    public Predicate i;
    public float zIndex;
    /** What the last c() drew, so it can be taken off again. */
    public final ArrayList<MapRenderer.Item> drawn = new ArrayList<>();

    public lp(yb map) {
        this.c = map;
    }

    /** Puts the collection on the map. */
    public void a() {
        a = true;
        c();
    }

    /** Takes the collection off the map. */
    public void b() {
        a = false;
        clearDrawn();
    }

    /** Draws every entry again (only while on the map). */
    public void c() {
        clearDrawn();
        if (!a) {
            return;
        }
        ArrayList raised = new ArrayList();
        for (Object entry : g) {
            Object shape = ((ClusterItem) entry).item;
            if (i != null && i.test(new ClusterEntry(shape))) {
                raised.add(shape);
            } else {
                draw(shape);
            }
        }
        for (Object shape : raised) {
            draw(shape);
        }
    }

    /** Removes the entries holding this shape and draws again. */
    public void d(Object shape) {
        for (int n = g.size() - 1; n >= 0; n--) {
            if (((ClusterItem) g.get(n)).item == shape) {
                g.remove(n);
            }
        }
        c();
    }

    /** Sets the z-index every shape is drawn at. */
    public void e(float zIndex) {
        this.zIndex = zIndex;
        c();
    }

    private void draw(Object shape) {
        if (shape instanceof BanPolygon) {
            ((BanPolygon) shape).zIndex = zIndex;
            drawn.add(c.addPolygon(shape));
        } else if (shape instanceof BanPolyline) {
            ((BanPolyline) shape).zIndex = zIndex;
            drawn.add(c.addPolyline(shape));
        }
    }

    private void clearDrawn() {
        for (MapRenderer.Item item : drawn) {
            item.remove();
        }
        drawn.clear();
    }
}
