/*
 * Holds an int kind plus a source and a target object, and implements several unrelated callback
 * interfaces on top of them. Each constructor pairs a kind with the objects that its callbacks
 * later cast from source and target. onClose, onDismissed, test and toString branch on kind. The
 * Glide fetch and decode callbacks, migrate, releaseLock and setCardPadding cast source and target
 * directly and never read kind. The paths covered are map zoom refresh, filter and review dialogs,
 * text-edit overlays, Glide load and decode results, Room schema migration and reference-counted
 * locks.
 */
package app.support;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardViewPadding;
import androidx.work.impl.WorkDatabase_Impl;

import com.bumptech.glide.load.data.DataFetcher;
import com.google.android.gms.internal.ads.yb;
import com.google.android.gms.maps.model.CameraPosition;
import com.velvitor.MainActivityOK;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.freeversion.activities.GoogleMapsCarTransporter;
import com.velvitor.paidversion.GoogleMapsOK;

import app.auth.Country;
import app.cadence.ActionClickListener;
import app.map.listeners.RoadInfoLongClickListener;
import app.map.listeners.StationInfoLongClickListener;
import app.mapsheet.IndexPredicate;
import app.mapsheet.MapActivity;
import app.model.CarTransporterCard;
import app.model.ReviewRowController;
import app.route.ui.TileManager;
import app.ui2.ActionDialog;
import app.ui2.CloseListener;
import app.ui2.DialogCloseCallback;
import app.ui2.DismissCallback;
import app.ui4.BottomSheetClickListener;
import app.ui4.ClickHandler;
import app.ui4.EditTextClickListener;
import app.ui4.PointTagClickListener;
import app.ui4.ResultCallback;
import app.ui4.RouteItemLongClickListener;
import app.ui4.MenuSheetOpener;
import app.ui4.RouteMapFragment;
import app.ui4.RouteMenuClickListener;
import app.ui4.SectionClickListener;
import com.google.android.gms.common.GoogleApiAvailability;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import app.camera.CameraUpdates;
import java.util.Objects;
import app.mapconfig.MapConfig;
import androidx.room.DatabaseConfiguration;
import database.BaseDatabase;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks;
import decode.DrawableResource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import fetch.SourceLoader;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;
import javax.inject.Provider;
import app.dimens.UiUtils;
import com.bumptech.glide.load.Options;
import locks.LockEntry;
import locks.LockPool;
import androidx.room.migration.Migration;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import androidx.room.RoomDatabase.MigrationContainer;
import app.holder.ContextHolder;
import app.render.MarkerRenderer;
import scheduling.ConfiguredScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import scheduling.SchedulerConfigProvider;
import schema.SchemaDelegate;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.admin.AdminApi;
import app.callbacks.UpdateCallback;
import tracking.TrackerClient;
import app.checks.Checks;
import com.bumptech.glide.util.ExceptionPassthroughInputStream;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.work.impl.CleanupCallback;


import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Which kind each path expects follows from the constructors: the Object constructor gives kind 1,
 * the CardView constructor kind 14, the TrackerClient constructor kind 21, and the int constructor
 * builds kind 4 lock state or, for any other value, a SparseIntArray with the
 * GoogleApiAvailability instance.
 */
public final class MultiTaskHandler implements DataFetcher.DataCallback, DismissCallback, IndexPredicate, CloseListener, DecodeCallbacks, Provider, DialogCloseCallback {
    /**
     * Only the switch statements read kind, so a kind that matches no case silently takes each
     * switch's default branch.
     */
    public final int kind;
    public final Object source;
    /**
     * The CardView constructor leaves target null, so only the methods that read source alone work
     * for kind 14.
     */
    public Object target;

    /**
     * Stores the arguments in the order kind, source, target, unlike the four-argument constructor
     * further down, which swaps them.
     */
    public MultiTaskHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.source = obj;
        this.target = obj2;
    }

    /**
     * The header listener receives the requested width, height and options before decoding. A
     * source that decodes to any drawable other than AnimatedImageDrawable, such as a still image,
     * makes the method fail with an IOException instead of returning a resource.
     */
    public static DrawableResource decodeAnimatedWebp(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
        Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new DefaultOnHeaderDecodedListener(width, height, options));
        if (decodeDrawable instanceof AnimatedImageDrawable) {
            return new DrawableResource((AnimatedImageDrawable) decodeDrawable, 2);
        }
        throw new IOException("Received unexpected drawable type for animated webp, failing: " + decodeDrawable);
    }

    /**
     * Skips the in-memory name ":memory:" in any letter case, as well as empty or whitespace-only
     * paths, since neither has a file on disk. SQLiteDatabase.deleteDatabase also removes the
     * journal and WAL side files, and any exception is only logged, so callers never see a
     * failure.
     */
    public static void deleteDatabaseFile(String str) {
        if (str.equalsIgnoreCase(":memory:") || str.trim().length() == 0) {
            return;
        }
        Log.w("SupportSQLite", "deleting the database file: " + str);
        try {
            SQLiteDatabase.deleteDatabase(new File(str));
        } catch (Exception e2) {
            Log.w("SupportSQLite", "delete failed: ", e2);
        }
    }

    @Override
    public void onClose() {
        Object obj = this.source;
        // Both branches reload the two zoom thresholds from preferences. When a key is missing
        // they fall back to 8.0 for showing points and 9.0 for un-clustering. Each branch ends by
        // handing the map a camera update built from the CameraPosition kept in target.
        switch (this.kind) {
            case 13:
                ClickHandler clickHandler = (ClickHandler) obj;
                GoogleMapsCarTransporter googleMapsCarTransporter = (GoogleMapsCarTransporter) clickHandler.target;
                int i = GoogleMapsCarTransporter.INITIAL_VALUE;
                googleMapsCarTransporter.showPointsZoom = googleMapsCarTransporter.prefs.getFloat("car_transporter_g_maps_show_points_zoom", 8.0f);
                GoogleMapsCarTransporter googleMapsCarTransporter2 = (GoogleMapsCarTransporter) clickHandler.target;
                googleMapsCarTransporter2.unClusterZoom = googleMapsCarTransporter2.prefs.getFloat("car_transporter_g_maps_un_cluster_zoom", 9.0f);
                // In the kind 13 branch, the thresholds are copied into each renderer's own
                // fields, so every marker config picks up the new values individually.
                for (MapConfig mapConfig : (ArrayList<MapConfig>) ((yb) googleMapsCarTransporter2.markerManager.cache).q) {
                    MarkerRenderer renderer = (MarkerRenderer) mapConfig.renderer;
                    renderer.showPointsZoom = googleMapsCarTransporter2.showPointsZoom;
                    renderer.unClusterZoom = googleMapsCarTransporter2.unClusterZoom;
                }
                googleMapsCarTransporter2.googleMap.k(CameraUpdates.newCameraPosition((CameraPosition) this.target), 100, null);
                return;
            default:
                ClickHandler clickHandler2 = (ClickHandler) obj;
                GoogleMapsOK googleMapsOK = (GoogleMapsOK) clickHandler2.target;
                TileManager tileManager = googleMapsOK.cache;
                float showPointsZoom = googleMapsOK.prefs.getFloat("g_maps_show_points_zoom", 8.0f);
                // getClass() on the manager acts only as a null check, so a missing TileManager
                // fails before the shared static threshold is changed.
                tileManager.getClass();
                // In the default branch the threshold is a static field on MarkerRenderer, so
                // setting it once affects every renderer. That is why each config is only
                // invalidated and redrawn afterwards; this pass and the next each redraw all
                // configs once.
                MarkerRenderer.defaultShowPointsZoom = showPointsZoom;
                for (MapConfig mapConfig : (ArrayList<MapConfig>) ((yb) tileManager.cache).q) {
                    ((MarkerRenderer) mapConfig.renderer).invalidate();
                    mapConfig.redraw();
                }
                GoogleMapsOK googleMapsOK2 = (GoogleMapsOK) clickHandler2.target;
                TileManager tileManager2 = googleMapsOK2.cache;
                float unClusterZoom = googleMapsOK2.prefs.getFloat("g_maps_un_cluster_zoom", 9.0f);
                tileManager2.getClass();
                MarkerRenderer.defaultUnClusterZoom = unClusterZoom;
                for (MapConfig mapConfig : (ArrayList<MapConfig>) ((yb) tileManager2.cache).q) {
                    ((MarkerRenderer) mapConfig.renderer).invalidate();
                    mapConfig.redraw();
                }
                googleMapsOK2.googleMap.k(CameraUpdates.newCameraPosition((CameraPosition) this.target), 100, null);
                return;
        }
    }

    @Override
    public void onDismissed(Dialog dialog) {
        switch (this.kind) {
            case 6:
                RouteMapFragment routeMapFragment = (RouteMapFragment) this.source;
                // Without the accepted first-visit flag, nothing is written and the dialog stays
                // open; only the toast below is shown.
                if (routeMapFragment.prefs.getBoolean("dialog_is_first_visit_accepted", false)) {
                    dialog.dismiss();
                    // Builds the default category selection as a fixed set of keys, each mapped to
                    // the string "true".
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("1", "true");
                        jSONObject.put("2", "true");
                        jSONObject.put("3", "true");
                        jSONObject.put("5", "true");
                        jSONObject.put("6", "true");
                        jSONObject.put("7", "true");
                        jSONObject.put("10", "true");
                        jSONObject.put("53", "true");
                        JSONObject jSONObjectString;
                        try {
                            // Saved country filter text that is not valid JSON is replaced by an
                            // empty object, which then takes the fill-all-hidden path below.
                            jSONObjectString = new JSONObject(routeMapFragment.prefs.getString("g_maps_filter_show_countries", "{}"));
                        } catch (JSONException e4) {
                            jSONObjectString = new JSONObject();
                        }
                        try {
                            // With no saved country filter, every country starts hidden
                            if (jSONObjectString.length() == 0) {
                                Iterator iterator = Country.sortedCountries.iterator();
                                while (iterator.hasNext()) {
                                    // The country code is cast to int and written as a decimal
                                    // string key. For example, a code of 49 becomes the entry
                                    // "49": false.
                                    jSONObjectString.put("" + (int) ((Country) iterator.next()).code, false);
                                }
                            }
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                        // All four preferences go into one editor chain and one apply(), so they
                        // are stored together. The road-type filter is always reset to an empty
                        // object here.
                        routeMapFragment.prefsEditor.putString("g_maps_selected_category", jSONObject.toString()).putString("g_maps_filter_typeOfRoad", "{}").putString("g_maps_filter_show_countries", jSONObjectString.toString()).putInt("germanyHoliday", 3).apply();
                        return;
                    } catch (JSONException e3) {
                        // Shows the message from the string resource followed by the exception
                        // text.
                        Toast.makeText(((MainActivityOK) this.target), routeMapFragment.getString(2131886955) + e3, 0).show();
                        return;
                    }
                }
                // Reached only when the first-visit flag is false.
                Toast.makeText(((MainActivityOK) this.target), routeMapFragment.getString(2131886956), 0).show();
                return;
            default:
                // i ends as the index of the current review. For example, a match in the second of
                // three entries gives 1. With no match, i ends equal to the list length, and that
                // value is passed on to the delete call unchanged.
                int i = 0;
                ReviewRowController reviewRowController;
                // Position of the current review in the list, or the list length if it is missing
                while (true) {
                    ClickHandler clickHandler = (ClickHandler) this.source;
                    int length = ((ReviewRowController) clickHandler.target).reviews.length();
                    reviewRowController = (ReviewRowController) clickHandler.target;
                    if (i >= length) {
                        break;
                    }
                    // JSONObject does not override equals, so this matches only the same object
                    // instance, not an equal copy.
                    if (reviewRowController.review.equals(reviewRowController.reviews.optJSONObject(i))) {
                        break;
                    }
                    i++;
                }
                CarTransporterCard carTransporterCard = reviewRowController.loader.host;
                Context context = carTransporterCard.context;
                ResultCallback resultCallback = new ResultCallback(this, 11);
                // The delete request goes out with the index, the card's share text and a fixed
                // "car_transporter" label. Its result arrives through a ResultCallback that refers
                // back to this handler.
                android.support.v4.media.session.PointsApi.deleteReview(context, i, carTransporterCard.shareText, "car_transporter", resultCallback);
                return;
        }
    }

    @Override
    public boolean test(int i) {
        // Every branch returns true; in case 8, z3 is set to true before it is returned.
        boolean z3 = false;
        switch (this.kind) {
            case 7:
                ActionClickListener actionButtonClickListener = (ActionClickListener) this.source;
                ((RouteItemLongClickListener) actionButtonClickListener.host).owner.parentListener.mapScreen.rootLayout.removeView((CadenceEditText2) this.target);
                if (i != 1) {
                    String string = String.valueOf(((CadenceEditText2) this.target).getText());
                    try {
                        ((RouteItemLongClickListener) actionButtonClickListener.host).item.put("title", string);
                        ((CadenceButton) actionButtonClickListener.state).setText(string);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
                return true;
            case 8:
                RouteMenuClickListener routeMenuClickListener = (RouteMenuClickListener) this.source;
                z3 = true;
                ((MenuSheetOpener) routeMenuClickListener.owner.owner).parentListener.mapScreen.rootLayout.removeView((CadenceEditText2) this.target);
                if (i != 1) {
                    String string2 = String.valueOf(((CadenceEditText2) this.target).getText());
                    try {
                        ((JSONObject) routeMenuClickListener.owner.data).put("title", string2);
                        ((CadenceButton) routeMenuClickListener.owner.view).setText(string2);
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                    }
                }
                return z3;
            case 9:
                SectionClickListener sectionClickListener = (SectionClickListener) this.source;
                sectionClickListener.owner.host.rootLayout.removeView((CadenceEditText2) this.target);
                if (i != 1) {
                    // Kinds 9 and 10 keep the text only in the owner's description field and make
                    // no network call.
                    sectionClickListener.owner.description = String.valueOf(((CadenceEditText2) this.target).getText());
                }
                return true;
            case 10:
                BottomSheetClickListener bottomSheetClickListener = (BottomSheetClickListener) this.source;
                bottomSheetClickListener.owner.host.rootLayout.removeView((CadenceEditText2) this.target);
                if (i != 1) {
                    bottomSheetClickListener.owner.description = String.valueOf(((CadenceEditText2) this.target).getText());
                }
                return true;
            case 11:
                EditTextClickListener editTextClickListener = (EditTextClickListener) this.source;
                editTextClickListener.state.layout.removeView((CadenceEditText2) this.target);
                if (i != 1) {
                    String string3 = String.valueOf(((CadenceEditText2) this.target).getText());
                    PointTagClickListener pointTag = editTextClickListener.state;
                    // Kind 11 updates the local title first, then sends it to the server as the
                    // "description" field of the entry with this id. The local value has already
                    // changed before the request completes.
                    pointTag.title = string3;
                    AdminApi.changeTrafficBanContent(pointTag.holder.context, pointTag.source.id, "description", pointTag.title, new UpdateCallback(this, 29));
                }
                return true;
            case 12:
                EditTextClickListener editTextClickListener2 = (EditTextClickListener) this.source;
                editTextClickListener2.state.layout.removeView((CadenceEditText2) this.target);
                if (i != 1) {
                    String string4 = String.valueOf(((CadenceEditText2) this.target).getText());
                    PointTagClickListener pointTag2 = editTextClickListener2.state;
                    // Kind 12 sends the typed text as the "isFolder" field and leaves the local
                    // state untouched.
                    AdminApi.changeTrafficBanContent(pointTag2.holder.context, pointTag2.source.id, "isFolder", string4, new ResultCallback(this, 1));
                }
                return true;
            default:
                ((TextView) ((View) this.target)).setText(((app.ui.BottomSheetClickListener) this.source).input.getText());
                ((app.ui.BottomSheetClickListener) this.source).button.setTag(((app.ui.BottomSheetClickListener) this.source).input.getText());
                return true;
        }
    }

    @Override
    public void onLoadFailed(Exception exc) {
        SourceLoader loader = (SourceLoader) this.source;
        LoadData request = (LoadData) this.target;
        LoadData activeLoad = loader.activeLoad;
        // The callback is forwarded only while its request is still the loader's active load. The
        // comparison is by identity, so results from a load that has since been replaced are
        // dropped.
        if (activeLoad != null && activeLoad == request) {
            loader.listener.onFetchFailed(loader.cacheKey, exc, request.fetcher, request.fetcher.getDataSource());
        }
    }

    @Override
    public void onDataReady(Object obj) {
        SourceLoader loader = (SourceLoader) this.source;
        LoadData request = (LoadData) this.target;
        LoadData activeLoad = loader.activeLoad;
        if (activeLoad != null && activeLoad == request) {
            DiskCacheStrategy generatorController = loader.loadContext.cachePolicy;
            // Data that is non-null and cacheable under the cache strategy for its data source is
            // parked in pendingData, and a reschedule is requested so that it is handled on a
            // later pass. Null data, or data the strategy refuses to cache, goes straight to
            // onFetchReady with the source key and the loader's cache key.
            if (obj != null && generatorController.isDataCacheable(request.fetcher.getDataSource())) {
                loader.pendingData = obj;
                loader.listener.requestReschedule();
            } else {
                loader.listener.onFetchReady(request.sourceKey, obj, request.fetcher, request.fetcher.getDataSource(), loader.cacheKey);
            }
        }
    }

    public void addQueryParam(Object obj, String str) {
        ((ArrayList) this.target).add(com.google.android.libraries.places.internal.b_2.l(str, "=", String.valueOf(obj)));
    }

    @Override
    public void onDecodeComplete(BitmapPool bitmapCache, Bitmap bitmap) {
        try {
            // If the wrapped stream recorded an IOException during decoding, the partly decoded
            // bitmap is returned to the pool before the exception is thrown, so its memory can be
            // reused.
            IOException iOException = ((ExceptionPassthroughInputStream) this.source).getException();
            if (iOException != null) {
                if (bitmap != null) {
                    bitmapCache.put(bitmap);
                }
                throw iOException;
            }
        } catch (Throwable th) {
            // The checked IOException leaves this method, which declares no exceptions, by way of
            // rethrowUnchecked.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public Object get() {
        // Each call builds a new ConfiguredScheduler from the holder's context and the config
        // currently supplied by the provider.
        return new ConfiguredScheduler((Context) ((ContextHolder) this.target).context, (SchedulerConfig) ((SchedulerConfigProvider) this.source).get());
    }

    @Override
    public void onObtainBounds() {
        RecyclableBufferedInputStream stringBuilderResourceReader = (RecyclableBufferedInputStream) this.target;
        // The stream's own monitor is held while its mark limit is adjusted.
        synchronized (stringBuilderResourceReader) {
            stringBuilderResourceReader.fixMarkLimit();
        }
    }

    public void migrate(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        SchemaDelegate delegate = (SchemaDelegate) this.source;
        if (this.target != null) {
            MigrationContainer resultOfDataLoad = ((DatabaseConfiguration) this.target).migrationContainer;
            resultOfDataLoad.getClass();
            List list;
            // When the versions are equal, the path is empty. The method then still drops the FTS
            // triggers, validates the schema and writes the master table.
            if (oldVersion == newVersion) {
                list = Collections.emptyList();
            } else {
                // Chain registered migrations step by step; null when no path reaches newVersion
                ArrayList arrayList = new ArrayList();
                // On an upgrade, keys are scanned in descending order, so each step jumps to the
                // highest registered version not above newVersion. On a downgrade, keys are
                // scanned in ascending order, so each step jumps to the lowest version not below
                // it. For example, with 1→2, 2→3 and 1→3 registered, going from 1 to 3 uses only
                // 1→3.
                boolean z = newVersion > oldVersion;
                int current = oldVersion;
                list = arrayList;
                while (z ? current < newVersion : current > newVersion) {
                    TreeMap treeMapFindMigrations = (TreeMap) resultOfDataLoad.getMigrations().get(current);
                    boolean found = false;
                    if (treeMapFindMigrations != null) {
                        Iterator it = (z ? treeMapFindMigrations.descendingKeySet() : treeMapFindMigrations.keySet()).iterator();
                        while (it.hasNext()) {
                            Integer num = (Integer) it.next();
                            int version = num;
                            if (z ? version <= newVersion && version > current : version >= newVersion && version < current) {
                                arrayList.add(treeMapFindMigrations.get(num));
                                current = version;
                                found = true;
                                break;
                            }
                        }
                    }
                    // A version with no usable step makes the whole path null, which sends control
                    // to the destructive branch below.
                    if (!found) {
                        list = null;
                        break;
                    }
                }
            }
            if (list != null) {
                ArrayList arrayList2 = new ArrayList();
                // Collects the trigger names first and closes the cursor in finally, before any
                // DROP statement runs.
                Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (cursor.moveToNext()) {
                        arrayList2.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                }
                Iterator it2 = arrayList2.iterator();
                while (it2.hasNext()) {
                    String str = (String) it2.next();
                    // Only triggers with Room's FTS content-sync prefix are dropped, and this
                    // happens before any migration step runs.
                    if (str.startsWith("room_fts_content_sync_")) {
                        db.execSQL("DROP TRIGGER IF EXISTS " + str);
                    }
                }
                Iterator it3 = list.iterator();
                while (it3.hasNext()) {
                    ((Migration) it3.next()).migrate(db);
                }
                // The schema is validated only after all steps have run. If the result does not
                // match, the method throws with the expected and found details, and the master
                // table is not written.
                ValidationResult satisfied = SchemaDelegate.validate(db);
                if (satisfied.isValid) {
                    createMasterTable(db);
                    return;
                } else {
                    throw new IllegalStateException("Migration didn't properly handle: " + satisfied.expectedFoundMsg);
                }
            }
        }
        DatabaseConfiguration config = (DatabaseConfiguration) this.target;
        // The method throws when there is no config. It also throws when migrations are required,
        // unless this is a downgrade and destructive downgrades are allowed. For example, going
        // from 5 to 3 with downgrade destruction allowed proceeds even if requireMigration is set.
        if (config == null || (oldVersion > newVersion && config.allowDestructiveMigrationOnDowngrade ? false : config.requireMigration)) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods.");
        }
        // The destructive path drops each of the seven tables by name and then recreates the full
        // schema with createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `Dependency`");
        db.execSQL("DROP TABLE IF EXISTS `WorkSpec`");
        db.execSQL("DROP TABLE IF EXISTS `WorkTag`");
        db.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`");
        db.execSQL("DROP TABLE IF EXISTS `WorkName`");
        db.execSQL("DROP TABLE IF EXISTS `WorkProgress`");
        db.execSQL("DROP TABLE IF EXISTS `Preference`");
        int s = WorkDatabase_Impl.MAX_BIND_PARAMETER_CNT;
        BaseDatabase workDatabase = delegate.database;
        List callbacks = workDatabase.callbacks;
        if (callbacks != null) {
            int size = callbacks.size();
            for (int index = 0; index < size; index++) {
                ((CleanupCallback) workDatabase.callbacks.get(index)).getClass();
            }
        }
        SchemaDelegate.createAllTables(db);
    }

    @Override
    public void onDismissRequested(ActionDialog actionDialog) {
        // The owner is taken from whichever of the two listener types source holds. Any other type
        // fails with a ClassCastException.
        MapActivity mapActivity = (this.source instanceof RoadInfoLongClickListener ? ((RoadInfoLongClickListener) this.source).owner : ((StationInfoLongClickListener) this.source).owner).map;
        int i = GoogleMapsOK.DEFAULT_STATE;
        // Opens a view intent for the string held in target.
        UiUtils.openViewIntent(mapActivity.activity, (String) this.target);
    }

    public void releaseLock(String str) {
        LockEntry entry;
        synchronized (this) {
            // The map lookup, count change and removal all happen under this handler's monitor, so
            // concurrent releases of the same key are serialized.
            Object obj = ((HashMap) this.target).get(str);
            Checks.checkNotNull(obj, "Argument must not be null");
            entry = (LockEntry) obj;
            int i = entry.interestedThreads;
            // Releasing a key whose count is already below 1 throws instead of letting the count
            // go negative. A key missing from the map fails the null check before that.
            if (i < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + str + ", interestedThreads: " + entry.interestedThreads);
            }
            int remaining = i - 1;
            entry.interestedThreads = remaining;
            // For example, a count of 2 drops to 1 and the entry stays in the map. A count of 1
            // drops to 0, which removes the entry and returns it to the pool for reuse.
            if (remaining == 0) {
                LockEntry removed = (LockEntry) ((HashMap) this.target).remove(str);
                // The removed entry must be the same one that was just decremented; otherwise the
                // method throws and the entry is not returned to the pool.
                if (!removed.equals(entry)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + entry + ", but actually removed: " + removed + ", safeKey: " + str);
                }
                ((LockPool) this.source).release(removed);
            }
        }
        // The unlock happens after the synchronized block, so this handler's monitor is not held
        // while the lock is released.
        entry.lock.unlock();
    }

    /**
     * Stores the requested padding, then applies it with the content padding added per side.
     * Example: left 4 with a content padding left of 6 gives 10.
     */
    public void setCardPadding(int left, int top, int right, int bottom) {
        CardView cardView = (CardView) this.source;
        CardViewPadding.shadowBounds(cardView).set(left, top, right, bottom);
        Rect rect = CardViewPadding.contentPadding(cardView);
        CardViewPadding.a(cardView, left + rect.left, top + rect.top, right + rect.right, bottom + rect.bottom);
    }

    public void createMasterTable(SupportSQLiteDatabase db) {
        // CREATE IF NOT EXISTS together with INSERT OR REPLACE on the fixed id 42 keeps exactly
        // one row, which holds the schema's identity hash.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                // For kind 1, the output is the source's simple class name followed by the entries
                // in braces, for example "Request{a=1, b=2}". Any other kind uses Object.toString.
                StringBuilder sb = new StringBuilder(100);
                sb.append(this.source.getClass().getSimpleName());
                sb.append('{');
                ArrayList arrayList = (ArrayList) this.target;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) arrayList.get(i));
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * The first argument becomes target and the second becomes source, the reverse of the
     * three-argument constructor.
     */
    public MultiTaskHandler(Object obj, Object obj2, int i, boolean z) {
        this.kind = i;
        this.target = obj;
        this.source = obj2;
    }

    public MultiTaskHandler(Object obj) {
        this.kind = 1;
        // A null source fails here, at construction, rather than later when toString calls
        // getClass on it.
        Objects.requireNonNull(obj);
        this.source = obj;
        this.target = new ArrayList<>();
    }

    public MultiTaskHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                // Kind 4 pairs the key-to-LockEntry map used by releaseLock with the pool that
                // receives freed entries.
                this.target = new HashMap<>();
                this.source = new LockPool(0);
                break;
            default:
                // Any kind other than 4 stores the shared GoogleApiAvailability instance as source
                // and an empty SparseIntArray as target.
                GoogleApiAvailability checker = GoogleApiAvailability.getInstance();
                this.target = new SparseIntArray();
                this.source = checker;
                break;
        }
    }

    public MultiTaskHandler(TrackerClient trackerClient) {
        this.kind = 21;
        // The map is wrapped with Collections.synchronizedMap, so each single map call is
        // serialized across threads.
        this.source = Collections.synchronizedMap(new HashMap<>());
        this.target = trackerClient;
    }

    public MultiTaskHandler(CardView cardView) {
        // Only source is set, so target stays null for kind 14.
        this.kind = 14;
        this.source = cardView;
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler requires no throws
     * declaration. The cast is erased at run time, so the original exception, checked or not, is
     * thrown unchanged. The RuntimeException return type lets callers write "throw" in front of
     * the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
