package com.google.android.gms.internal.ads;

import android.app.Dialog;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.MapRenderer;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import app.admin.LatLngConsumer;
import app.admin.LoadedCallback;
import app.cadence.ResultDispatcher;
import app.connectivity.ConnectivityMonitor;
import app.mapsheet.IndexPredicate;
import app.markers.BanMarker;
import app.markers.MarkerOptions;
import app.remote.RemoteMapApi;
import app.ui2.DismissCallback;
import cameraupdate.CameraMove;
import proxy.GoogleMapProxy;
import settings.MapUiSettings;

/**
 * Merged class; kind picks the job, p and q hold its two values.
 * <ul>
 * <li>0: the Google map a map screen receives in onNativeAdLoaded (p the map delegate, q the
 * com.google.android.gms.maps.MapRenderer behind it). The map's calls go to the renderer.</li>
 * <li>1: the map's projection (p the renderer): G turns a point into screen pixels.</li>
 * <li>6: a small ordered map: keys in the list p, values at the same index in the list q.</li>
 * <li>13, 29: builders whose fields the caller sets; 29 builds the purchase flow parameters
 * (p the product details, q the purchase callback).</li>
 * <li>3, 4: the dismiss check of a hidden edit field (p the field, q the screen part that added it):
 * the field leaves its parent when its sheet closes.</li>
 * <li>5: the positive button of the "account exists" dialog (q the login ResultDispatcher, which
 * ResultCallback kind 2 and ResultDispatcher kind 7 read back); it closes the dialog.</li>
 * <li>2, 20, 7, 8: holders of the two values their callers read back (q the host, p the view or
 * callback).</li>
 * </ul>
 */
public final class yb implements IndexPredicate, DismissCallback {
    public final int kind;
    public Object p;
    public Object q;

    public yb(GoogleMapProxy map) {
        this.kind = 0;
        this.p = map;
        this.q = MapRenderer.of(map);
    }

    public yb(int kind) {
        this.kind = kind;
    }

    public yb(int kind, Object first, Object second) {
        this.kind = kind;
        this.p = first;
        this.q = second;
    }

    public yb(Object host, Object view, int kind, boolean flag) {
        this.kind = kind;
        this.q = host;
        this.p = view;
    }

    public yb(ResultDispatcher dispatcher) {
        this.kind = 5;
        this.q = dispatcher;
    }

    public yb(android.widget.EditText field) {
        this.kind = 8;
        this.p = field;
    }

    private MapRenderer map() {
        return (MapRenderer) q;
    }

    // ---- kind 0: the map ----

    /** Adds a marker: the renderer keeps its state, the screen gets a BanMarker over its delegate. */
    public BanMarker h(MarkerOptions options) {
        MapRenderer.Item item = map().add(MapRenderer.MARKER, options);
        item.position = options.position;
        item.title = options.title;
        item.snippet = options.snippet;
        item.icon = options.icon == null ? null : MapRenderer.unwrapIcon(options.icon.wrapper);
        item.anchorU = options.anchorU;
        item.anchorV = options.anchorV;
        item.draggable = options.draggable;
        item.visible = options.visible;
        item.flat = options.flat;
        item.rotation = options.rotation;
        item.alpha = options.alpha;
        item.zIndex = options.zIndex;
        item.tag = options.tag;
        return new BanMarker(new RemoteMapApi(item.binder, MapRenderer.MARKER));
    }

    public MapRenderer.Item addPolygon(Object options) {
        return map().add(MapRenderer.POLYGON, options);
    }

    public MapRenderer.Item addPolyline(Object options) {
        return map().add(MapRenderer.POLYLINE, options);
    }

    /** Moves the camera. */
    public void j(CameraMove update) {
        map().moveCamera(update, 3);
    }

    /** Animates the camera to the update; here it arrives at once. */
    public void w(CameraMove update) {
        map().moveCamera(update, 3);
    }

    /**
     * Animates the camera over durationMs; here it arrives at once. The callback (the app's
     * PointApi kinds) does nothing on finish or cancel in this app (see MapListenerStub kind 1).
     */
    public void k(CameraMove update, int durationMs, Object callback) {
        map().moveCamera(update, 3);
    }

    /** Stops a running camera animation (none runs here: camera changes arrive at once). */
    public void C() {
    }

    public CameraPosition p() {
        return map().camera;
    }

    public MapUiSettings v() {
        return new MapUiSettings(map().uiSettings);
    }

    /** The projection between the map and screen pixels. */
    public yb t() {
        return new yb(1, map(), null);
    }

    /** (kind 1) The screen pixel of a point. */
    public Point G(LatLng point) {
        return ((MapRenderer) p).toScreenLocation(point);
    }

    /** (kind 1) The point at a screen pixel. */
    public LatLng fromScreenLocation(Point point) {
        return ((MapRenderer) p).fromScreenLocation(point);
    }

    /** Sets the map style (null for the default style). */
    public boolean x(Object style) {
        map().style = style;
        return true;
    }

    public void y(int mapType) {
        map().mapType = mapType;
    }

    public int getMapType() {
        return map().mapType;
    }

    /** Called once the map has loaded. */
    public void z(LoadedCallback callback) {
        map().setLoadedCallback(callback);
    }

    /** The map's long-click listener. */
    public void setMapCallback(LatLngConsumer listener) {
        map().listeners.put("longClick", listener);
    }

    // ---- kind 6: the ordered map ----

    /** Puts value under key (replacing the old value of an equal key). */
    public void g(Object key, Object value) {
        ArrayList keys = (ArrayList) p;
        int index = keys.indexOf(key);
        if (index >= 0) {
            ((ArrayList) q).set(index, value);
        } else {
            keys.add(key);
            ((ArrayList) q).add(value);
        }
    }

    /** The value under key, or null. */
    public Object r(Object key) {
        int index = ((ArrayList) p).indexOf(key);
        return index >= 0 ? ((ArrayList) q).get(index) : null;
    }

    // ---- kind 29: purchase flow parameters ----

    public ConnectivityMonitor l() {
        ConnectivityMonitor params = new ConnectivityMonitor();
        params.source = p;
        params.target = q;
        return params;
    }

    // ---- kinds 3, 4: a hidden edit field's sheet closed ----

    @Override
    public boolean test(int action) {
        View field = (View) p;
        if (kind == 3 && action == 2) {
            // A new review of a point (q the AddInputCallback): checked as an edited one is
            // (PointsInputActionListener), then sent once the user may add reviews (ResultDispatcher kind 1).
            app.ui.AddInputCallback input = (app.ui.AddInputCallback) q;
            CharSequence text = ((com.velvitor.customviews.CadenceEditText2) field).getText();
            int error = text == null ? 2131886799 : text.length() <= 10 ? 2131886801 : text.length() > 300 ? 2131886800
                    : app.parking.sheet.ViewHelpers.stateByte == 0 ? 2131886806 : 0;
            if (error != 0) {
                android.widget.Toast.makeText(input.activity, input.activity.getString(error), android.widget.Toast.LENGTH_SHORT).show();
                return false;
            }
            app.utils.ViewDragCallback.loadEnabledPoints(input.activity, new ResultDispatcher(1, this, text.toString()));
        }
        if (field.getParent() != null) {
            ((ViewGroup) field.getParent()).removeView(field);
        }
        return true;
    }

    // ---- kind 5: the positive button of the "account exists" dialog ----

    @Override
    public void onDismissed(Dialog dialog) {
        dialog.dismiss();
    }
}
