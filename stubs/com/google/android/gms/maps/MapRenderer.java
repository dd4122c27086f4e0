package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.HashMap;

import app.admin.LoadedCallback;
import app.admin.NativeAdConsumer;
import app.binder.BaseProxy;
import cameraupdate.CameraMove;
import delegate.UiSettingsDelegate;
import mapfactory.FactoryProxy;
import proxy.GoogleMapProxy;

/*
 * STAND-IN for the Google Maps renderer: the remote maps module that, on a phone, Play services loads
 * behind SupportMapFragment and that draws the map. It can't run here, so this plain class takes its place.
 *
 * DECISION (made once for the whole tree): the code compiles against stand-ins, in stubs/, of the maps
 * classes it names -- com.google.android.gms.maps.SupportMapFragment, model.LatLng, model.LatLngBounds and
 * model.CameraPosition -- and NOT against the served play-services-maps: the first commit carries its own
 * (shrunk) copy of the maps client (yb = GoogleMap, BanMarker = Marker, the I*Delegate proxies and stubs)
 * and reads SupportMapFragment's internal delegate field (`mapFragment.o_2`), which the served fragment
 * doesn't have, and the served fragment only ever asks Play services (absent here) for its map.
 * play-services-maps is therefore left off the class path.
 *
 * Nothing is drawn. The renderer keeps what it is given -- markers, polygons, polylines, circles, ground
 * and tile overlays (Item), camera position, map type, style, UI settings, listeners -- and answers the
 * code's calls (camera, projection, marker lookups, clicks) from that state, so a screen's result can be
 * read back (MapRenderer.maps holds every map handed out). It answers both the code's direct Java calls
 * (through yb) and the binder transactions the first commit makes (codes of IGoogleMapDelegate,
 * IUiSettingsDelegate, IMarkerDelegate, IBitmapDescriptorFactoryDelegate, ICreator).
 * Camera changes are applied at once (an animation ends at once); listeners are called as the camera
 * moves: move started (reason 3, developer), move, idle.
 */
public final class MapRenderer {
    public static final String MAP = "com.google.android.gms.maps.internal.IGoogleMapDelegate";
    public static final String UI = "com.google.android.gms.maps.internal.IUiSettingsDelegate";
    public static final String CREATOR = "com.google.android.gms.maps.internal.ICreator";
    public static final String FACTORY = "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate";
    public static final String MARKER = "com.google.android.gms.maps.model.internal.IMarkerDelegate";
    public static final String POLYGON = "com.google.android.gms.maps.model.internal.IPolygonDelegate";
    public static final String POLYLINE = "com.google.android.gms.maps.model.internal.IPolylineDelegate";
    public static final String CIRCLE = "com.google.android.gms.maps.model.internal.ICircleDelegate";
    public static final String GROUND_OVERLAY = "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate";
    public static final String TILE_OVERLAY = "com.google.android.gms.maps.model.internal.ITileOverlayDelegate";

    /** IGoogleMapDelegate calls that register a listener binder, by transaction code. */
    private static final int[] LISTENER_CODES = {27, 28, 29, 30, 31, 32, 33, 36, 37, 42, 45, 80, 83, 84, 85, 86, 87, 89, 96, 97, 98, 99, 107};
    public static final int ON_MAP_CLICK = 28, ON_MAP_LONG_CLICK = 29, ON_MARKER_CLICK = 30, ON_GROUND_OVERLAY_CLICK = 83,
            ON_POLYGON_CLICK = 85, ON_POLYLINE_CLICK = 87, ON_CAMERA_MOVE_STARTED = 96, ON_CAMERA_MOVE = 97, ON_CAMERA_IDLE = 99;

    /** Every map handed out, oldest first: a test reads a screen's map from here. */
    public static final ArrayList<MapRenderer> maps = new ArrayList<>();

    private static final Remote FACTORY_BINDER = new Remote(null, FACTORY, null);
    private static final Remote CREATOR_BINDER = new Remote(null, CREATOR, null);

    public final Context context;
    public View view;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public CameraPosition camera = new CameraPosition(new LatLng(0.0, 0.0), 2.0f, 0.0f, 0.0f);
    public int mapType = 1;
    public Object style;
    public boolean myLocationEnabled;
    public final int[] padding = new int[4];
    /** UI settings by the IUiSettingsDelegate setter code: 1 zoom controls, 2 compass, 3 my-location button,
     *  4 scroll, 5 zoom, 6 tilt, 7 rotate gestures, 8 all gestures, 16 indoor picker, 18 map toolbar. */
    public final HashMap<Integer, Boolean> ui = new HashMap<>();
    /** Listener binders by the IGoogleMapDelegate code that set them (ON_MAP_CLICK ...). */
    public final HashMap<Integer, IBinder> binderListeners = new HashMap<>();
    /** Listeners given through yb: "loaded" (LoadedCallback), "longClick" (LatLngConsumer). */
    public final HashMap<String, Object> listeners = new HashMap<>();
    public final ArrayList<Item> items = new ArrayList<>();
    public final Remote binder = new Remote(this, MAP, null);
    public final GoogleMapProxy delegate = new GoogleMapProxy(binder, MAP, 2);
    public final UiSettingsDelegate uiSettings = new UiSettingsDelegate(new Remote(this, UI, null), UI);
    private boolean loaded;

    public MapRenderer(Context context) {
        this.context = context;
        binder.attachInterface(delegate, MAP);
        maps.add(this);
    }

    /** The newest map handed out, or null. */
    public static MapRenderer last() {
        return maps.isEmpty() ? null : maps.get(maps.size() - 1);
    }

    /** The renderer behind a map delegate (a proxy over its binder, or the binder). */
    public static MapRenderer of(Object delegate) {
        IBinder b = delegate instanceof IInterface ? ((IInterface) delegate).asBinder() : (IBinder) delegate;
        return ((Remote) b).renderer;
    }

    /** The marker or shape behind a delegate (a proxy over its binder, the binder, or the Item). */
    public static Item item(Object delegate) {
        if (delegate instanceof Item) {
            return (Item) delegate;
        }
        IBinder b = delegate instanceof IInterface ? ((IInterface) delegate).asBinder() : (IBinder) delegate;
        return b instanceof Remote ? ((Remote) b).item : null;
    }

    /** The ICreator the maps initializer loads (on a phone from Play services). */
    public static Creator creator() {
        return new Creator();
    }

    /** A marker, polygon, polyline, circle, ground or tile overlay on the map. */
    public final class Item implements IInterface {
        /** one of MARKER, POLYGON, POLYLINE, CIRCLE, GROUND_OVERLAY, TILE_OVERLAY */
        public final String type;
        /** the options object the code gave */
        public final Object options;
        public final Remote binder;
        public LatLng position;
        public Object icon;
        public Object tag;
        public String title;
        public String snippet;
        public boolean visible = true;
        public float zIndex;
        public float alpha = 1.0f;
        public boolean removed;
        public boolean draggable;
        public boolean flat;
        public boolean infoWindowShown;
        public float rotation;
        public float anchorU = 0.5f;
        public float anchorV = 1.0f;

        Item(String type, Object options) {
            this.type = type;
            this.options = options;
            this.binder = new Remote(MapRenderer.this, type, this);
            this.binder.attachInterface(this, type);
            items.add(this);
        }

        public MapRenderer map() {
            return MapRenderer.this;
        }

        public void remove() {
            if (removed) {
                return;
            }
            removed = true;
            items.remove(this);
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }
    }

    public Item add(String type, Object options) {
        return new Item(type, options);
    }

    public ArrayList<Item> items(String type) {
        ArrayList<Item> out = new ArrayList<>();
        for (Item i : items) {
            if (i.type.equals(type)) {
                out.add(i);
            }
        }
        return out;
    }

    /** The marker nearest to the given point within `pixels` on screen, or null. */
    public Item markerAt(LatLng at, float pixels) {
        Point p = toScreenLocation(at);
        Item best = null;
        double bestD = pixels;
        for (Item i : items(MARKER)) {
            LatLng at2 = positionOf(i);
            if (at2 == null || !i.visible) continue;
            Point q = toScreenLocation(at2);
            double d = Math.hypot(p.x - q.x, p.y - q.y);
            if (d <= bestD) {
                best = i;
                bestD = d;
            }
        }
        return best;
    }

    /** A shown marker's position, or null. */
    public static LatLng positionOf(Item i) {
        return i.removed || !i.visible ? null : i.position;
    }

    public void clear() {
        for (Item i : new ArrayList<>(items)) {
            i.remove();
        }
    }

    // ---- camera ----

    private int[] size() {
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            return new int[]{view.getWidth(), view.getHeight()};
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    private float density() {
        return context.getResources().getDisplayMetrics().density;
    }

    /** World size in pixels at a zoom (256 dp tiles). */
    private double world(float zoom) {
        return 256.0 * density() * Math.pow(2.0, zoom);
    }

    private static double mercX(double lng) {
        return (lng + 180.0) / 360.0;
    }

    private static double mercY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat))));
        return 0.5 - Math.log((1.0 + s) / (1.0 - s)) / (4.0 * Math.PI);
    }

    /** Screen pixel of a point (north up; tilt and bearing are not drawn). */
    public Point toScreenLocation(LatLng at) {
        int[] s = size();
        double w = world(camera.zoom);
        double dx = mercX(at.longitude) - mercX(camera.target.longitude);
        if (dx > 0.5) dx -= 1.0;
        if (dx < -0.5) dx += 1.0;
        double dy = mercY(at.latitude) - mercY(camera.target.latitude);
        return new Point((int) Math.round(s[0] / 2.0 + dx * w), (int) Math.round(s[1] / 2.0 + dy * w));
    }

    public LatLng fromScreenLocation(Point p) {
        int[] s = size();
        double w = world(camera.zoom);
        double x = mercX(camera.target.longitude) + (p.x - s[0] / 2.0) / w;
        double y = mercY(camera.target.latitude) + (p.y - s[1] / 2.0) / w;
        double lat = Math.toDegrees(2.0 * Math.atan(Math.exp((0.5 - y) * 2.0 * Math.PI)) - Math.PI / 2.0);
        return new LatLng(lat, x * 360.0 - 180.0);
    }

    /** The visible area, from the screen corners. */
    public LatLngBounds visibleBounds() {
        int[] s = size();
        return new LatLngBounds.Builder().include(fromScreenLocation(new Point(0, s[1])))
                .include(fromScreenLocation(new Point(s[0], 0))).build();
    }

    private float clampZoom(float zoom) {
        return Math.max(2.0f, Math.min(21.0f, zoom));
    }

    /** The camera after a change. */
    public CameraPosition apply(CameraMove move) {
        CameraPosition c = camera;
        switch (move.kind) {
            case CameraMove.POSITION:
                return new CameraPosition(move.position.target, clampZoom(move.position.zoom), move.position.tilt, move.position.bearing);
            case CameraMove.LATLNG:
                return new CameraPosition(move.target, c.zoom, c.tilt, c.bearing);
            case CameraMove.LATLNG_ZOOM:
                return new CameraPosition(move.target, clampZoom(move.zoom), c.tilt, c.bearing);
            case CameraMove.ZOOM_BY:
                return new CameraPosition(c.target, clampZoom(c.zoom + move.zoom), c.tilt, c.bearing);
            case CameraMove.ZOOM_TO:
                return new CameraPosition(c.target, clampZoom(move.zoom), c.tilt, c.bearing);
            case CameraMove.SCROLL_BY: {
                int[] s = size();
                LatLng t = fromScreenLocation(new Point((int) (s[0] / 2.0f + move.x), (int) (s[1] / 2.0f + move.y)));
                return new CameraPosition(t, c.zoom, c.tilt, c.bearing);
            }
            default: {
                // fit the bounds inside the view less the padding
                int[] s = size();
                LatLngBounds b = move.bounds;
                double spanX = mercX(b.northeast.longitude) - mercX(b.southwest.longitude);
                if (spanX < 0) spanX += 1.0;
                double spanY = mercY(b.southwest.latitude) - mercY(b.northeast.latitude);
                double fx = Math.max(1, s[0] - 2 * move.padding) / (256.0 * density() * Math.max(spanX, 1e-9));
                double fy = Math.max(1, s[1] - 2 * move.padding) / (256.0 * density() * Math.max(spanY, 1e-9));
                float zoom = (float) (Math.log(Math.min(fx, fy)) / Math.log(2.0));
                return new CameraPosition(b.getCenter(), clampZoom(zoom), 0.0f, 0.0f);
            }
        }
    }

    /** Moves the camera and tells the camera listeners (started with `reason`, move, idle). */
    public void moveCamera(CameraMove move, int reason) {
        CameraPosition next = apply(move);
        callListener(ON_CAMERA_MOVE_STARTED, reason);
        camera = next;
        callListener(ON_CAMERA_MOVE);
        callListener(ON_CAMERA_IDLE);
    }

    // ---- what a user does ----

    /** A tap on the map: the marker under it gets a marker click, else the map click listener. */
    public boolean click(LatLng at) {
        Item marker = markerAt(at, 24.0f * density());
        if (marker != null && binderListeners.containsKey(ON_MARKER_CLICK)) {
            if (callListener(ON_MARKER_CLICK, marker.binder)) {
                return true;
            }
        }
        return callListener(ON_MAP_CLICK, at);
    }

    public void longClick(LatLng at) {
        Object l = listeners.get("longClick");
        if (l instanceof app.admin.LatLngConsumer) {
            ((app.admin.LatLngConsumer) l).onMapClick(at);
        } else {
            callListener(ON_MAP_LONG_CLICK, at);
        }
    }

    /** A tap on a polygon, polyline or ground overlay. */
    public boolean clickShape(Item shape) {
        int code = shape.type.equals(POLYGON) ? ON_POLYGON_CLICK : shape.type.equals(POLYLINE) ? ON_POLYLINE_CLICK : ON_GROUND_OVERLAY_CLICK;
        return callListener(code, shape.binder);
    }

    /** A user's drag of the map: camera listeners see reason 1 (gesture). */
    public void drag(float dx, float dy) {
        moveCamera(CameraMove.scrollBy(dx, dy), 1);
    }

    /** Hands the map to a screen, after the current main-loop task (as the map arrives on a phone). */
    public void getMapAsync(final NativeAdConsumer consumer) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                consumer.onNativeAdLoaded(new com.google.android.gms.internal.ads.yb(delegate));
                mapLoaded();
            }
        });
    }

    /** Calls the map-loaded callback once the map has been handed out. */
    public void mapLoaded() {
        loaded = true;
        Object l = listeners.get("loaded");
        if (l instanceof LoadedCallback) {
            listeners.remove("loaded");
            ((LoadedCallback) l).onLoaded();
        }
    }

    public void setLoadedCallback(LoadedCallback callback) {
        listeners.put("loaded", callback);
        if (loaded) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mapLoaded();
                }
            });
        }
    }

    /**
     * Calls the listener binder a map call registered under `code` (transaction 1), with the arguments
     * written as the maps callbacks read them; returns the boolean reply if one came back.
     */
    public boolean callListener(int code, Object... args) {
        IBinder cb = binderListeners.get(code);
        return cb != null && call(cb, 1, args);
    }

    static boolean call(IBinder cb, int code, Object... args) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(cb.getInterfaceDescriptor());
            for (Object a : args) {
                if (a instanceof IBinder) {
                    data.writeStrongBinder((IBinder) a);
                } else if (a instanceof Integer) {
                    data.writeInt((Integer) a);
                } else {
                    data.writeInt(1);
                    ((Parcelable) a).writeToParcel(data, 0);
                }
            }
            cb.transact(code, data, reply, 0);
            reply.readException();
            return reply.dataAvail() >= 4 && reply.readInt() != 0;
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    private static IBinder wrap(Object value) {
        return ObjectWrapper.wrap(value).asBinder();
    }

    private static Object unwrap(IBinder b) {
        return b == null ? null : ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(b));
    }

    /** What an icon stands for (a Bitmap, "defaultMarker:<hue>", ...), from the icon factory's wrapper. */
    public static Object unwrapIcon(Object wrapper) {
        if (wrapper instanceof IInterface) {
            return unwrap(((IInterface) wrapper).asBinder());
        }
        return wrapper instanceof IBinder ? unwrap((IBinder) wrapper) : wrapper;
    }

    /** The binder calls, by interface. `reply` is null for a one-way call. */
    void answer(Remote r, int code, Parcel data, Parcel reply) {
        if (r.descriptor.equals(MAP)) {
            for (int l : LISTENER_CODES) {
                if (l == code) {
                    binderListeners.put(code, data.readStrongBinder());
                    return;
                }
            }
            switch (code) {
                case 1: reply.writeInt(1); camera.writeToParcel(reply, 0); return;
                case 14: clear(); return;
                case 15: reply.writeInt(mapType); return;
                case 16: mapType = data.readInt(); return;
                case 21: reply.writeInt(myLocationEnabled ? 1 : 0); return;
                case 22: myLocationEnabled = data.readInt() != 0; return;
                case 25: reply.writeStrongBinder(uiSettings.remote); return;
                case 39: for (int i = 0; i < 4; i++) padding[i] = data.readInt(); return;
                default: return;
            }
        }
        if (r.descriptor.equals(UI)) {
            if (code <= 8 || code == 16 || code == 18 || code == 20) {
                ui.put(code, data.readInt() != 0);
            } else if (reply != null) {
                int setter = code <= 15 ? code - 8 : code - 1;
                Boolean v = ui.get(setter);
                reply.writeInt(v == null || v ? 1 : 0);
            }
            return;
        }
        Item item = r.item;
        if (item == null) {
            return;
        }
        // IMarkerDelegate (shapes answer remove; their other calls are kept by their Java wrappers)
        switch (code) {
            case 1: item.remove(); return;
            case 3: item.position = data.readInt() == 0 ? null : LatLng.CREATOR.createFromParcel(data); return;
            case 4:
                if (item.position == null) {
                    reply.writeInt(0);
                } else {
                    reply.writeInt(1);
                    item.position.writeToParcel(reply, 0);
                }
                return;
            case 5: item.title = data.readString(); return;
            case 6: reply.writeString(item.title); return;
            case 7: item.snippet = data.readString(); return;
            case 8: reply.writeString(item.snippet); return;
            case 9: item.draggable = data.readInt() != 0; return;
            case 10: reply.writeInt(item.draggable ? 1 : 0); return;
            case 11: item.infoWindowShown = true; return;
            case 12: item.infoWindowShown = false; return;
            case 13: reply.writeInt(item.infoWindowShown ? 1 : 0); return;
            case 14: item.visible = data.readInt() != 0; return;
            case 15: reply.writeInt(item.visible ? 1 : 0); return;
            case 16: reply.writeInt(item == item(data.readStrongBinder()) ? 1 : 0); return;
            case 17: reply.writeInt(item.hashCode()); return;
            case 18: item.icon = unwrap(data.readStrongBinder()); return;
            case 19: item.anchorU = data.readFloat(); item.anchorV = data.readFloat(); return;
            case 20: item.flat = data.readInt() != 0; return;
            case 21: reply.writeInt(item.flat ? 1 : 0); return;
            case 22: item.rotation = data.readFloat(); return;
            case 23: reply.writeFloat(item.rotation); return;
            case 25: item.alpha = data.readFloat(); return;
            case 26: reply.writeFloat(item.alpha); return;
            case 27: item.zIndex = data.readFloat(); return;
            case 28: reply.writeFloat(item.zIndex); return;
            case 29: item.tag = unwrap(data.readStrongBinder()); return;
            case 30: reply.writeStrongBinder(wrap(item.tag)); return;
            default: return;
        }
    }

    /** The receiving end of one interface of the renderer (the map, its UI settings, an item, ...). */
    public static final class Remote extends Binder {
        public final MapRenderer renderer;
        public final String descriptor;
        public final Item item;

        Remote(MapRenderer renderer, String descriptor, Item item) {
            this.renderer = renderer;
            this.descriptor = descriptor;
            this.item = item;
        }

        @Override
        public String getInterfaceDescriptor() {
            return descriptor;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < FIRST_CALL_TRANSACTION || code > LAST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(descriptor);
            if (reply != null) {
                reply.writeNoException();
            }
            if (renderer != null) {
                renderer.answer(this, code, data, reply);
            } else {
                answerGlobal(this, code, data, reply);
            }
            return true;
        }
    }

    /** The icon factory and the creator, shared by every map. */
    static void answerGlobal(Remote r, int code, Parcel data, Parcel reply) {
        if (r.descriptor.equals(FACTORY)) {
            Object icon;
            switch (code) {
                case 1: icon = data.readInt(); break;
                case 5: icon = "defaultMarker:" + data.readFloat(); break;
                case 6:
                    try {
                        icon = data.readInt() == 0 ? null : Bitmap.CREATOR.createFromParcel(data);
                    } catch (RuntimeException e) {
                        icon = "bitmap";
                    }
                    break;
                case 2: case 3: case 7: icon = data.readString(); break;
                default: icon = "defaultMarker";
            }
            reply.writeStrongBinder(wrap(icon));
            return;
        }
        if (r.descriptor.equals(CREATOR)) {
            switch (code) {
                case 4: reply.writeStrongBinder(null); return;
                case 5: reply.writeStrongBinder(FACTORY_BINDER); return;
                case 9: reply.writeInt(1); return;
                default: return;
            }
        }
    }

    /** The ICreator proxy the maps initializer gets (see creator()). */
    public static final class Creator extends BaseProxy {
        Creator() {
            super(CREATOR_BINDER, CREATOR);
        }

        /** CameraMove needs no remote factory here: the code's camera updates are built locally. */
        public Object newCameraUpdateFactoryDelegate() {
            return new BaseProxy(null, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        }

        public FactoryProxy newBitmapDescriptorFactoryDelegate() {
            return new FactoryProxy(FACTORY_BINDER, FACTORY);
        }
    }
}
