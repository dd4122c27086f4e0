/*
 * Configures the osmdroid map library from shared preferences and then shows a map built from a
 * bundled KML resource. On the first start the library's defaults, with a writable storage path,
 * are saved to preferences; on later starts the saved values are read back into the configuration.
 * The tile cache limit is then reduced to fit the disk. Once the layout is loaded, the map opens
 * zoomed out and animates to a fixed point. The location panel is shown when fine-location
 * permission is held, or after the user grants it. onResume and onPause pass the lifecycle on to
 * every overlay of the map.
 */
package com.velvitor;

import org.osmdroid.api.IMapController;
import org.osmdroid.bonuspack.kml.KmlDocument;
import org.osmdroid.config.Configuration;
import org.osmdroid.config.IConfigurationProvider;
import org.osmdroid.tileprovider.tilesource.TileSourcePolicy;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.tileprovider.util.StorageUtils;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.overlay.DefaultOverlayManager;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.TilesOverlay;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.support.MultiTaskHandler;
import app.ui3.ClickHandler;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.osmdroid.views.MapView;

/**
 * The activity is in charge of the osmdroid configuration; it must be finished before
 * setContentView inflates the MapView, so that the view picks up the cache paths and the user
 * agent.
 */
public class OpenStreetMap extends AppCompatActivity {

    public MapView mapView;
    /**
     * Set to this in onCreate and used as the Toast context, including in the permission callback.
     */
    public OpenStreetMap activity;
    /**
     * Latitude 40, longitude -4; the camera animates here at zoom 7 when the map opens.
     */
    public final GeoPoint startPoint = new GeoPoint(40.0, -4.0);
    public ImageButton locationButton;
    /**
     * Hidden or shown only by the permission logic; it is made visible once fine location is
     * granted.
     */
    public androidx.constraintlayout.widget.ConstraintLayout locationPanel;

    public static final XYTileSource tileSource = new XYTileSource(
            "Kol", 0, 19, 256, ".png",
            new String[] {
                    "https://a.tile.openstreetmap.de/",
                    "https://b.tile.openstreetmap.de/",
                    "https://c.tile.openstreetmap.de/"
            },
            null,
            new TileSourcePolicy(2,15)
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // osmdroid's process-wide configuration singleton; every setter below changes it for all
        // map views.
        IConfigurationProvider config = Configuration.getInstance();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        String myPackageName = getPackageName();

        // getPackageInfo throws NameNotFoundException when the name is unknown, so the version is
        // added only on success.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(myPackageName, PackageManager.GET_META_DATA);
            // Gives a value such as "com.velvitor/42". If the lookup fails, the bare
            // package name is kept.
            myPackageName += "/" + pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // the plain package name is used then
        }

        config.setUserAgentValue(myPackageName);

        // A live map from the configuration; the branches below fill it or save it, so changes to
        // it change the request headers.
        Map<String, String> additionalProperties = config.getAdditionalHttpRequestProperties();

        // The base path key is the marker of a first start: if it is missing, defaults are
        // computed and saved; otherwise every setting is read back from preferences.
        if (!sharedPreferences.contains("osmdroid.basePath")) {
            File defaultBasePath = config.getOsmdroidBasePath(this);
            File defaultCachePath = config.getOsmdroidTileCache(this);

            // osmdroid's default directory is kept only if it exists and can be written to. If
            // not, the app's private files directory is used, with tiles in an "osmdroid/tiles"
            // subfolder, which mkdirs creates.
            if (!(defaultBasePath.exists() && StorageUtils.isWritable(defaultBasePath))) {
                File baseDirectory = new File(getFilesDir(), "osmdroid");
                defaultBasePath = baseDirectory;
                defaultCachePath = new File(baseDirectory, "tiles");
                defaultCachePath.mkdirs();

            }

            // The paths are written and applied here and then written again below together with
            // the rest, so both editors store the same two values.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("osmdroid.basePath", defaultBasePath.getAbsolutePath());
            editor.putString("osmdroid.cachePath", defaultCachePath.getAbsolutePath());
            editor.apply();

            config.setOsmdroidBasePath(defaultBasePath);
            config.setOsmdroidTileCache(defaultCachePath);
            // The saved user agent is the versioned string built above.
            config.setUserAgentValue(myPackageName);

            // store the whole configuration on the first start
            SharedPreferences.Editor settingsEditor = sharedPreferences.edit();
            settingsEditor.putString("osmdroid.basePath", config.getOsmdroidBasePath().getAbsolutePath());
            settingsEditor.putString("osmdroid.cachePath", config.getOsmdroidTileCache().getAbsolutePath());
            settingsEditor.putBoolean("osmdroid.DebugMode", config.isDebugMode());
            settingsEditor.putBoolean("osmdroid.DebugDownloading", config.isDebugMapTileDownloader());
            settingsEditor.putBoolean("osmdroid.DebugMapView", config.isDebugMapView());
            settingsEditor.putBoolean("osmdroid.DebugTileProvider", config.isDebugTileProviders());
            settingsEditor.putBoolean("osmdroid.HardwareAcceleration", config.isMapViewHardwareAccelerated());
            settingsEditor.putBoolean("osmdroid.TileDownloaderFollowRedirects", config.isMapTileDownloaderFollowRedirects());
            settingsEditor.putString("osmdroid.userAgentValue", config.getUserAgentValue());
            // Stale header entries from earlier runs are removed first, so the saved set matches
            // the current headers exactly.
            for (String key : sharedPreferences.getAll().keySet()) {
                if (key.startsWith("osmdroid.additionalHttpRequestProperty.")) {
                    settingsEditor.remove(key);
                }
            }
            for (Map.Entry<String, String> entry : additionalProperties.entrySet()) {
                settingsEditor.putString("osmdroid.additionalHttpRequestProperty." + entry.getKey(),
                        entry.getValue());
            }
            settingsEditor.putLong("osmdroid.gpsWaitTime", config.getGpsWaitTime());
            settingsEditor.putInt("osmdroid.cacheMapTileCount", config.getCacheMapTileCount());
            settingsEditor.putInt("osmdroid.tileDownloadThreads", config.getTileDownloadThreads());
            settingsEditor.putInt("osmdroid.tileFileSystemThreads", config.getTileFileSystemThreads());
            settingsEditor.putInt("osmdroid.tileDownloadMaxQueueSize", config.getTileDownloadMaxQueueSize());
            settingsEditor.putInt("osmdroid.tileFileSystemMaxQueueSize", config.getTileFileSystemMaxQueueSize());
            settingsEditor.putLong("osmdroid.ExpirationExtendedDuration", config.getExpirationExtendedDuration());
            // A null override has no key; on later starts the missing key leaves the library's own
            // override in place.
            Long expirationOverride = config.getExpirationOverrideDuration();
            if (expirationOverride != null) {
                settingsEditor.putLong("osmdroid.ExpirationOverride", expirationOverride);
            }
            settingsEditor.putInt("osmdroid.ZoomSpeedDefault", config.getAnimationSpeedDefault());
            settingsEditor.putInt("osmdroid.animationSpeedShort", config.getAnimationSpeedShort());
            settingsEditor.putBoolean("osmdroid.mapViewRecycler", config.isMapViewRecyclerFriendly());
            settingsEditor.putInt("osmdroid.cacheTileOvershoot", config.getCacheMapTileOvershoot());
            settingsEditor.apply();
        } else {
            // Each saved value is read with the current configuration value as the fallback, so a
            // missing key leaves that setting unchanged.
            config.setOsmdroidBasePath(new File(sharedPreferences.getString("osmdroid.basePath", config.getOsmdroidBasePath(this).getAbsolutePath())));
            config.setOsmdroidTileCache(new File(sharedPreferences.getString("osmdroid.cachePath", config.getOsmdroidTileCache(this).getAbsolutePath())));
            config.setDebugMode(sharedPreferences.getBoolean("osmdroid.DebugMode", config.isDebugMode()));
            config.setDebugMapTileDownloader(sharedPreferences.getBoolean("osmdroid.DebugDownloading", config.isDebugMapTileDownloader()));
            config.setDebugMapView(sharedPreferences.getBoolean("osmdroid.DebugMapView", config.isDebugMapView()));
            config.setDebugTileProviders(sharedPreferences.getBoolean("osmdroid.DebugTileProvider", config.isDebugTileProviders()));
            config.setMapViewHardwareAccelerated(sharedPreferences.getBoolean("osmdroid.HardwareAcceleration", config.isMapViewHardwareAccelerated()));
            // The saved user agent is not read back; the freshly built package/version string
            // always wins, so it follows app updates.
            config.setUserAgentValue(myPackageName);
            if (additionalProperties != null) {
                additionalProperties.clear();
                // The headers are rebuilt only from preferences. substring(39) removes the
                // 39-character prefix "osmdroid.additionalHttpRequestProperty.", so
                // "osmdroid.additionalHttpRequestProperty.Referer" becomes the header "Referer".
                for (String key : sharedPreferences.getAll().keySet()) {
                    if (key != null && key.startsWith("osmdroid.additionalHttpRequestProperty.")) {
                        additionalProperties.put(key.substring(39), sharedPreferences.getString(key, null));
                    }
                }
            }
            config.setGpsWaitTime(sharedPreferences.getLong("osmdroid.gpsWaitTime", config.getGpsWaitTime()));
            // Preferences keep ints, but these setters take shorts, so each saved value is
            // narrowed by the cast.
            config.setTileDownloadThreads((short) sharedPreferences.getInt("osmdroid.tileDownloadThreads", config.getTileDownloadThreads()));
            config.setTileFileSystemThreads((short) sharedPreferences.getInt("osmdroid.tileFileSystemThreads", config.getTileFileSystemThreads()));
            config.setTileDownloadMaxQueueSize((short) sharedPreferences.getInt("osmdroid.tileDownloadMaxQueueSize", config.getTileDownloadMaxQueueSize()));
            config.setTileFileSystemMaxQueueSize((short) sharedPreferences.getInt("osmdroid.tileFileSystemMaxQueueSize", config.getTileFileSystemMaxQueueSize()));
            long extendedDuration = sharedPreferences.getLong("osmdroid.ExpirationExtendedDuration", config.getExpirationExtendedDuration());
            // A negative saved duration is clamped to zero before it reaches the configuration.
            if (extendedDuration < 0L) {
                config.setExpirationExtendedDuration(0L);
            } else {
                config.setExpirationExtendedDuration(extendedDuration);
            }
            config.setMapViewRecyclerFriendly(sharedPreferences.getBoolean("osmdroid.mapViewRecycler", config.isMapViewRecyclerFriendly()));
            config.setAnimationSpeedDefault(sharedPreferences.getInt("osmdroid.ZoomSpeedDefault", config.getAnimationSpeedDefault()));
            config.setAnimationSpeedShort(sharedPreferences.getInt("osmdroid.animationSpeedShort", config.getAnimationSpeedShort()));
            config.setCacheMapTileOvershoot((short) sharedPreferences.getInt("osmdroid.cacheTileOvershoot", config.getCacheMapTileOvershoot()));
            config.setMapTileDownloaderFollowRedirects(sharedPreferences.getBoolean("osmdroid.TileDownloaderFollowRedirects", config.isMapTileDownloaderFollowRedirects()));
            // -1 is the saved marker for "no override". It is first set as a value and then
            // replaced by null, so only real durations stay set.
            if (sharedPreferences.contains("osmdroid.ExpirationOverride")) {
                long expirationOverride = sharedPreferences.getLong("osmdroid.ExpirationOverride", -1L);
                config.setExpirationOverrideDuration(expirationOverride);
                if (expirationOverride == -1L) {
                    config.setExpirationOverrideDuration(null);
                }
            }
        }

        // The existing cache database counts toward the space the cache may use, because its bytes
        // are already taken by the cache. For example, 10 GB free plus a 1 GB cache.db gives 11 GB
        // in total.
        File cacheDbFile = new File(config.getOsmdroidTileCache().getAbsolutePath() + File.separator + "cache.db");
        long cacheDbSize = 0;

        if (cacheDbFile.exists()) {
            cacheDbSize = cacheDbFile.length();
        }

        long avail = config.getOsmdroidTileCache().getFreeSpace();
        long totalSpace = avail + cacheDbSize;

        // the tile cache may not grow beyond the space left on the drive
        if (config.getTileFileSystemCacheMaxBytes() > totalSpace) {
            // With 11 GB in total, the maximum becomes about 10.45 GB and trimming starts at 9.9
            // GB. Trimming stays below the maximum, so the cache shrinks before it hits the limit.
            config.setTileFileSystemCacheMaxBytes((long)(totalSpace *.95));
            config.setTileFileSystemCacheTrimBytes((long)(totalSpace *.9));
        }

        setContentView(R.layout.activity_open_street_map_ok);
        ActionBar ab = getSupportActionBar();
        // The layout is full-screen; requireNonNull fails at once if the theme has no action bar.
        Objects.requireNonNull(ab).hide();

        this.activity = this;

        mapView = (MapView) findViewById(R.id.map);
        mapView.setMultiTouchControls(true);

        IMapController c = mapView.getController();

        // The zoom is set before the animation, so the camera flies from the zoom-3 world view to
        // the start point at zoom 7 over 2000 ms. Zoom 3 is also the lowest level the user can
        // reach.
        c.setZoom(3.);
        mapView.setMinZoomLevel(3.);

        c.animateTo(startPoint, 7., 2000L);

        KmlDocument kmlDocument = new KmlDocument();
        // The KML is parsed from the raw resource before buildOverlay, which reads the parsed
        // feature tree in mKmlRoot.
        kmlDocument.parseKMLStream(getResources().openRawResource(R.raw.oko), null);

        MultiTaskHandler importedMap = new MultiTaskHandler(kmlDocument, mapView, 20, false);

        // importedMap is passed as the styler for the features. The cast assumes the KML root
        // builds a FolderOverlay and throws ClassCastException if it doesn't.
        FolderOverlay overlay = (FolderOverlay) kmlDocument.mKmlRoot.buildOverlay(mapView, null, importedMap, kmlDocument);

        mapView.getOverlays().add(overlay);
        // Forces a redraw so the newly added overlay appears without waiting for user interaction.
        mapView.invalidate();

        // Zoom buttons are never shown; zooming is done by pinch through the multi-touch controls
        // enabled above.
        mapView.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);

        locationButton = (ImageButton) findViewById(R.id.location_button);
        locationPanel = (androidx.constraintlayout.widget.ConstraintLayout) findViewById(R.id.location_panel);
        locationButton.setOnClickListener(new ClickHandler(this,1));

        // Below Android M, permissions are granted at install, so this block is skipped and the
        // panel keeps the visibility the layout gives it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Здесь уже нужно проверить, а не получали ли мы уже разрешение?
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {

                // А зачем лезть в код, если пермишн уже имеется? Так и скажем.
                locationPanel.setVisibility(View.VISIBLE);

            } else {

                // Если мы не в курсе - давайте узнаем у пользователя.
                ActivityCompat.requestPermissions(this,
                        new String[] {
                                android.Manifest.permission.ACCESS_FINE_LOCATION},
                        1);

                Toast.makeText(activity, "Для доступа вашего местоположения разрешите следующее разрешение", Toast.LENGTH_SHORT).show();

            }
        }

        // Set last, after the overlays are in place; the map view uses this source instead of its
        // default one.
        mapView.setTileSource(tileSource);
    }

    /**
     * Обратная связь метода запроса прав выше.

     * @param requestCode - сюда придёт код, который был обозначен как 1й параметр
     *                    метода выше.
     * @param permissions - сюда придёт запрошенный праов, которые были обозначены как 2й параметр
     * @param grantResults - тут придёт информация, разрешил пользователь давать эту инфу или нет
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        // Only request code 1, used by the request in onCreate, is handled; other codes are
        // ignored.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {

            // Если запрос получен, то пользоваться наши инструментом можно.
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                locationPanel.setVisibility(View.VISIBLE);

            } else {

                // Если нет - ну и фиг с ним.
                Toast.makeText(activity, "Доступ к местоположению был отклонён", Toast.LENGTH_SHORT).show();

            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The cast assumes the map uses the default overlay manager, whose overlays() list is a
        // CopyOnWriteArrayList.
        DefaultOverlayManager pOverlayManager = (DefaultOverlayManager) mapView.getOverlayManager();
        TilesOverlay tilesOverlay = pOverlayManager.getTilesOverlay();
        while (true) {
            ListIterator iterator;
            try {
                CopyOnWriteArrayList overlays = (CopyOnWriteArrayList) pOverlayManager.overlays();
                // The list can shrink between size() and listIterator(), which then throws
                // IndexOutOfBoundsException; the loop retries with a fresh size until it gets an
                // iterator.
                iterator = overlays.listIterator(overlays.size());
            } catch (IndexOutOfBoundsException e) {
                // the list changed meanwhile, try again
                continue;
            }
            ListIterator reversed = iterator;
            // Overlays are resumed from last to first, starting from the end index. The
            // copy-on-write snapshot keeps the walk unaffected by concurrent changes.
            while (reversed.hasPrevious()) {
                ((Overlay) reversed.previous()).onResume();
            }
            // Leaves the retry loop after one complete pass.
            return;
        }
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // Same reverse walk and retry as onResume, calling onPause on each overlay.
        DefaultOverlayManager pOverlayManager = (DefaultOverlayManager) mapView.getOverlayManager();
        TilesOverlay tilesOverlay = pOverlayManager.getTilesOverlay();
        while (true) {
            ListIterator iterator;
            try {
                CopyOnWriteArrayList overlays = (CopyOnWriteArrayList) pOverlayManager.overlays();
                iterator = overlays.listIterator(overlays.size());
            } catch (IndexOutOfBoundsException e) {
                // the list changed meanwhile, try again
                continue;
            }
            ListIterator reversed = iterator;
            while (reversed.hasPrevious()) {
                ((Overlay) reversed.previous()).onPause();
            }
            // Exits after every overlay has been paused.
            return;
        }
    }
}
