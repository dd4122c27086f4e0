/*
 * Serves two roles chosen by mode. In mode 0 it links one ban's marker to the sheet, and each
 * update sets the marker's alpha from the map zoom and the sheet's selection. In mode 1 it keeps
 * one MapConfig per short layer id, read with r and stored with g on the yb held in cache. In this
 * mode loadTile creates or reuses a layer and starts loading its points, and each update
 * invalidates and redraws every layer. The layer methods cast cache, host and sink to mode 1
 * types, so they need the map constructor.
 */
package app.route.ui;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.session.PointsApi;
import android.view.View;

import com.google.android.gms.internal.ads.yb;
import com.velvitor.MainActivityOK;

import app.admin.MapListenerStub;
import app.admin.Updatable;
import app.base.ActionWrapper;
import binder.RemoteMapProxy;
import app.callbacks.CallbackWrapper;
import app.callbacks.MultiCallback;
import app.callbacks.RuntimeRemoteException;
import app.dimens.UiUtils;
import app.markers.BanMarker;
import app.maps.MapScreenState;
import app.mapconfig.MapConfig;
import app.overlay.MapProjection;
import parcels.ParcelHelper;
import app.bans.BanRegistry;
import app.remote.RemoteMapHandle;
import app.render.MarkerRenderer;
import app.render.RendererBase;
import app.tiles.TileCallback;
import app.tiles.TileLoader;
import app.ui3.TaskDispatcher;

import java.util.ArrayList;

public final class TileManager implements Updatable {

    public final Object host;
    public final Object cache;
    public final Object sink;
    public final int mode;

    public TileManager(TrafficBanSheet sheet, TrafficBan ban, BanMarker marker) {
        mode = 0;
        this.host = sheet;
        this.cache = ban;
        this.sink = marker;
    }

    public TileManager(yb map) {
        mode = 1;
        this.cache = new yb(6, new ArrayList(), new ArrayList());
        this.sink = map;
        // A listener stub is registered on the map's remote handle with transaction code 99. A
        // RemoteException there is rethrown unchecked, and construction fails.
        RemoteMapProxy raw = (RemoteMapHandle) map.p;

        try {
            MapListenerStub stub = new MapListenerStub(this);
            Parcel data = raw.obtainParcel();
            ParcelHelper.writeBinder(data, stub);
            raw.transactVoid(data, 99);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        this.host = new BanRegistry(map);
    }

    @Override
    public void onUpdate() {
        switch (mode) {
            case 0: {
                // Fades the marker out between zoom 7 and 10; hides it while another ban is selected.
                TrafficBanSheet sheet = (TrafficBanSheet) this.host;
                float zoom = sheet.map.p().zoom;
                TrafficBan selected = sheet.selectedBan;
                BanMarker marker = (BanMarker) this.sink;
                if (selected != null && selected != (TrafficBan) this.cache) {
                    marker.setAlpha(0.0F);
                } else if (zoom > 7.0F) {
                    // Example: zoom 8.5 lies halfway from 7 to 10, so alpha is 1 − 50/100 = 0.5.
                    // Above zoom 10 the marker is fully transparent.
                    marker.setAlpha(zoom > 10.0F ? 0.0F : 1.0F - UiUtils.toPercentInRange(7.0F, zoom, 10.0F) / 100.0F);
                } else {
                    marker.setAlpha(1.0F);
                }
                return;
            }
            default: {
                yb layers = (yb) this.cache;
                for (int index = 0; index < ((ArrayList) layers.q).size(); index++) {
                    MapConfig config = (MapConfig) ((ArrayList) layers.q).get(index);
                    // Null entries are skipped. Each remaining layer invalidates its renderer
                    // before it redraws.
                    if (config != null) {
                        ((MarkerRenderer) config.renderer).invalidate();
                        config.redraw();
                    }
                }
            }
        }
    }

    public MapConfig loadTile(Context context, String title, short layerId, boolean clustered, boolean deferred, float lower, float upper, MapProjection projection, MapScreenState screenState, TileCallback callback) {
        MarkerRenderer mapRenderer;
        Short vc = layerId;
        yb layers;
        MapConfig ads = (MapConfig) (layers = (yb) this.cache).r(vc);
        // A layer's MapConfig and renderer are built only on the first request for its id. Later
        // calls reuse them and ignore clustered, lower and upper.
        if (ads == null) {
            ads = new MapConfig(context, (yb) this.sink, (BanRegistry) this.host, layerId, clustered);
            mapRenderer = new MarkerRenderer((yb) this.sink);
            // Without a license, both thresholds are 0. Layers -1 and -2 show points two zoom
            // levels below the default, but not below 0 (a default of 12 gives 10), with
            // unClusterZoom 0. Other layers take lower and upper, clamped at -1.
            if (!MainActivityOK.config.license) {
                mapRenderer.showPointsZoom = 0.0F;
                mapRenderer.unClusterZoom = 0.0F;
            } else if (layerId == -2 || layerId == -1) {
                mapRenderer.showPointsZoom = Math.max(0.0F, MarkerRenderer.defaultShowPointsZoom - 2);
                mapRenderer.unClusterZoom = 0.0F;
            } else {
                mapRenderer.showPointsZoom = Math.max(-1.0F, lower);
                mapRenderer.unClusterZoom = Math.max(-1.0F, upper);
            }

            // The new renderer is locked first and the previous one inside it, so neither item
            // list changes while items are copied.
            mapRenderer.lock();

            try {
                // Swap in the new renderer and carry over the items of the previous one.
                ActionWrapper previous = ads.renderer;
                ads.renderer = mapRenderer;
                if (previous != null) {
                    previous.lock();

                    try {
                        mapRenderer.addItems(previous.getItems());
                    } finally {
                        previous.unlock();
                    }
                }
            } finally {
                mapRenderer.unlock();
            }

            if (((RendererBase) ads.renderer).needsRefresh()) {
                ads.map.p();
            }

            ads.redraw();
            layers.g(layerId, ads);
        } else {
            mapRenderer = (MarkerRenderer) ads.renderer;
        }

        // Projection and screen state are replaced on every call, even for an existing layer.
        ads.iconFactory.projection = projection;
        ads.iconFactory.renderer = screenState;
        // A non-deferred call enables the renderer, clears the layer and starts a TileLoader for
        // its points. A deferred call only disables the renderer.
        if (!deferred) {
            mapRenderer.enabled = true;
            ads.clear();
            CallbackWrapper wrapped = new CallbackWrapper(callback, 21);
            new TileLoader(layerId, title, layers, wrapped).execute(new Context[0]);
        } else {
            mapRenderer.enabled = false;
        }
        return ads;
    }

    public void loadTile(Context context, String title, short layerId, boolean clustered, boolean deferred, MapProjection projection, MapScreenState screenState, TileCallback callback) {
        // Passing -1 for both thresholds gives the same value as their clamped minimum.
        loadTile(context, title, layerId, clustered, deferred, -1.0F, -1.0F, projection, screenState, callback);
    }

    public void disable(short layerId) {
        Short vc = layerId;
        // The layer must already exist, since an unknown id fails here; enable, by contrast,
        // ignores one.
        MapConfig ads = (MapConfig) ((yb) this.cache).r(vc);
        ((MarkerRenderer) ads.renderer).enabled = false;
        ads.redraw();
    }

    public void enable(short layerId) {
        Short vc = layerId;
        MapConfig ads = (MapConfig) ((yb) this.cache).r(vc);
        if (ads != null && ads.renderer != null) {
            ((MarkerRenderer) ads.renderer).enabled = true;
            ads.redraw();
        }

    }

    public boolean contains(short layerId) {
        Short vc = layerId;
        // True once loadTile has stored a MapConfig for the id.
        return (MapConfig) ((yb) this.cache).r(vc) != null;
    }

    public void show(Context context, View view) {
        view.setVisibility(View.VISIBLE);
        // The key list is copied, so removing the two default layer ids leaves the stored keys
        // intact. Short.valueOf makes remove match by value instead of treating the id as an
        // index.
        ArrayList keys = new ArrayList((ArrayList) ((yb) this.cache).p);
        keys.remove(Short.valueOf((short) -1));
        keys.remove(Short.valueOf((short) -2));
        Object[] ids = keys.toArray();
        PointsApi.loadPointsOfCategories(new TaskDispatcher(this, context, view, 5), context, true, false, ids);
    }

    public void reloadDefaultLayer(Context context, View view) {
        view.setVisibility(View.VISIBLE);
        Short vc = (short) -1;
        MapConfig ads = (MapConfig) ((yb) this.cache).r(vc);
        // Layer -1 must already exist. Its contents are cleared before PointsApi reloads them
        // through a MultiCallback holding this manager, the layer and the view.
        ads.clear();
        PointsApi.loadPoints(context, (short) -1, true, false, new MultiCallback(this, ads, view));
        ads.redraw();
    }

}
