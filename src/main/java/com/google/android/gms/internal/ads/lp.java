package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.cluster.ClusterItem;
import app.cluster.ClusterListener;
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
 * last, above the others. h is told of taps on its shapes (it listens to the map's shape taps); d is the group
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
    /** The shape behind each entry of drawn, in the same order. */
    public final ArrayList drawnShapes = new ArrayList();

    public lp(yb map) {
        this.c = map;
        // Like the maps-utils shape managers, the collection takes the map's polygon (85) and
        // polyline (87) taps and tells h of those on its own shapes.
        if (map != null && map.p instanceof IInterface) {
            listen(85, "com.google.android.gms.maps.internal.IOnPolygonClickListener");
            listen(87, "com.google.android.gms.maps.internal.IOnPolylineClickListener");
        }
    }

    private void listen(int code, final String descriptor) {
        Binder listener = new Binder() {
            @Override
            protected boolean onTransact(int tx, Parcel data, Parcel reply, int flags) throws RemoteException {
                if (tx != 1) {
                    return super.onTransact(tx, data, reply, flags);
                }
                data.enforceInterface(descriptor);
                tapped(drawnShapes.isEmpty() ? -1 : drawn.indexOf(MapRenderer.item(data.readStrongBinder())));
                if (reply != null) {
                    reply.writeNoException();
                }
                return true;
            }
        };
        listener.attachInterface(null, descriptor);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(MapRenderer.MAP);
            data.writeStrongBinder(listener);
            ((IInterface) c.p).asBinder().transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /** A tap on the drawn shape at index n (-1: not one of ours): h hears of its entry. */
    private void tapped(int n) {
        if (n < 0 || !(h instanceof ClusterListener)) {
            return;
        }
        Object shape = drawnShapes.get(n);
        for (Object entry : new ArrayList(g)) {
            if (((ClusterItem) entry).item == shape) {
                ((ClusterListener) h).onResult(this, (ClusterItem) entry);
                return;
            }
        }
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
            drawnShapes.add(shape);
        } else if (shape instanceof BanPolyline) {
            ((BanPolyline) shape).zIndex = zIndex;
            drawn.add(c.addPolyline(shape));
            drawnShapes.add(shape);
        }
    }

    private void clearDrawn() {
        for (MapRenderer.Item item : drawn) {
            item.remove();
        }
        drawn.clear();
        drawnShapes.clear();
    }
}
