package com.velvitor;

import B7.a_2;
import B7.b_2;

import E.k_2;

import F7.e_2;
import F7.g;

import H7.d_2;

import J7.i_2;
import J7.n_2;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.support.MultiTaskHandler;
import app.ui3.ClickHandler;

import com.bumptech.glide.c_2;

import f.j_2;

import java.io.File;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.osmdroid.views.MapView;

import y7.h_2;

/**
 * Map screen that shows a KML overlay from a raw resource over a fixed tile source. The location
 * panel is shown only once fine location permission is held.
 */
public class OpenStreetMap extends j_2 {

    public MapView mapView;
    public OpenStreetMap activity;
    public final d_2 startPoint = new d_2(40.0, -4.0);
    public ImageButton locationButton;
    public androidx.constraintlayout.widget.ConstraintLayout locationPanel;

    /**
     * Static and final, so every instance of this activity shares one tile source. It is applied
     * at the very end of onCreate.
     */
    public static final e_2 tileSource = new e_2(
            "Kol", 0, 19, 256, ".png",
            new String[] {
                    "https://a.tile.openstreetmap.de/",
                    "https://b.tile.openstreetmap.de/",
                    "https://c.tile.openstreetmap.de/"
            },
            new g(2,15)
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        b_2 config = a_2.f();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        String myPackageName = getPackageName();

        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(myPackageName, PackageManager.GET_META_DATA);
            // Gives a value such as "com.velvitor/42". If the lookup fails, the bare
            // package name is kept.
            myPackageName += "/" + pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // the plain package name is used then
        }

        config.C = myPackageName;

        HashMap<String, String> additionalProperties = config.h;

        // First start: pick the paths and save them with the current config. Later starts restore
        // the config from preferences instead.
        if (!sharedPreferences.contains("osmdroid.basePath")) {
            File defaultBasePath = config.c(this);
            File defaultCachePath = config.d(this);

            // Falls back to an app-private "osmdroid" folder with a "tiles" subfolder. mkdirs on
            // the subfolder creates both.
            if (!(defaultBasePath.exists() && c_2.n(defaultBasePath))) {
                File baseDirectory = new File(getFilesDir(), "osmdroid");
                defaultBasePath = baseDirectory;
                defaultCachePath = new File(baseDirectory, "tiles");
                defaultCachePath.mkdirs();

            }

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("osmdroid.basePath", defaultBasePath.getAbsolutePath());
            editor.putString("osmdroid.cachePath", defaultCachePath.getAbsolutePath());
            editor.apply();

            config.q = defaultBasePath;
            config.r = defaultCachePath;
            // The saved user agent is the plain package name, not the versioned string built
            // above.
            config.g = getPackageName();

            // store the whole configuration on the first start
            SharedPreferences.Editor settingsEditor = sharedPreferences.edit();
            settingsEditor.putString("osmdroid.basePath", config.c(null).getAbsolutePath());
            settingsEditor.putString("osmdroid.cachePath", config.d(null).getAbsolutePath());
            settingsEditor.putBoolean("osmdroid.DebugMode", config.b);
            settingsEditor.putBoolean("osmdroid.DebugDownloading", config.e);
            settingsEditor.putBoolean("osmdroid.DebugMapView", config.c);
            settingsEditor.putBoolean("osmdroid.DebugTileProvider", config.d);
            settingsEditor.putBoolean("osmdroid.HardwareAcceleration", config.f);
            settingsEditor.putBoolean("osmdroid.TileDownloaderFollowRedirects", config.B);
            settingsEditor.putString("osmdroid.userAgentValue", config.g);
            // Old property keys are removed before the current ones are put on the same editor. In
            // one editor the later call on a key wins, so a property that still exists keeps its
            // new value.
            for (String key : sharedPreferences.getAll().keySet()) {
                if (key.startsWith("osmdroid.additionalHttpRequestProperty.")) {
                    settingsEditor.remove(key);
                }
            }
            for (Map.Entry<String, String> entry : additionalProperties.entrySet()) {
                settingsEditor.putString("osmdroid.additionalHttpRequestProperty." + entry.getKey(),
                        entry.getValue());
            }
            settingsEditor.putLong("osmdroid.gpsWaitTime", config.a);
            settingsEditor.putInt("osmdroid.cacheMapTileCount", config.i);
            settingsEditor.putInt("osmdroid.tileDownloadThreads", config.j);
            settingsEditor.putInt("osmdroid.tileFileSystemThreads", config.k);
            settingsEditor.putInt("osmdroid.tileDownloadMaxQueueSize", config.l);
            settingsEditor.putInt("osmdroid.tileFileSystemMaxQueueSize", config.m);
            settingsEditor.putLong("osmdroid.ExpirationExtendedDuration", config.s);
            Long expirationOverride = config.t;
            // A null override is not written. On reading, a missing key leaves the field as it is.
            if (expirationOverride != null) {
                settingsEditor.putLong("osmdroid.ExpirationOverride", expirationOverride);
            }
            settingsEditor.putInt("osmdroid.ZoomSpeedDefault", config.u);
            settingsEditor.putInt("osmdroid.animationSpeedShort", config.v);
            settingsEditor.putBoolean("osmdroid.mapViewRecycler", config.w);
            settingsEditor.putInt("osmdroid.cacheTileOvershoot", config.x);
            settingsEditor.apply();
        } else {
            // Every read falls back to the current config value, so missing keys keep their
            // defaults.
            config.q = new File(sharedPreferences.getString("osmdroid.basePath", config.c(this).getAbsolutePath()));
            config.r = new File(sharedPreferences.getString("osmdroid.cachePath", config.d(this).getAbsolutePath()));
            config.b = sharedPreferences.getBoolean("osmdroid.DebugMode", config.b);
            config.e = sharedPreferences.getBoolean("osmdroid.DebugDownloading", config.e);
            config.c = sharedPreferences.getBoolean("osmdroid.DebugMapView", config.c);
            config.d = sharedPreferences.getBoolean("osmdroid.DebugTileProvider", config.d);
            config.f = sharedPreferences.getBoolean("osmdroid.HardwareAcceleration", config.f);
            config.g = sharedPreferences.getString("osmdroid.userAgentValue", getPackageName());
            // The map is rebuilt from preferences. 39 is the length of
            // "osmdroid.additionalHttpRequestProperty.", so
            // "osmdroid.additionalHttpRequestProperty.Referer" gives the key "Referer".
            if (additionalProperties != null) {
                additionalProperties.clear();
                for (String key : sharedPreferences.getAll().keySet()) {
                    if (key != null && key.startsWith("osmdroid.additionalHttpRequestProperty.")) {
                        additionalProperties.put(key.substring(39), sharedPreferences.getString(key, null));
                    }
                }
            }
            config.a = sharedPreferences.getLong("osmdroid.gpsWaitTime", config.a);
            // Stored as int but narrowed to short. Values outside -32768..32767 wrap, for example
            // 40000 becomes -25536.
            config.j = (short) sharedPreferences.getInt("osmdroid.tileDownloadThreads", config.j);
            config.k = (short) sharedPreferences.getInt("osmdroid.tileFileSystemThreads", config.k);
            config.l = (short) sharedPreferences.getInt("osmdroid.tileDownloadMaxQueueSize", config.l);
            config.m = (short) sharedPreferences.getInt("osmdroid.tileFileSystemMaxQueueSize", config.m);
            long extendedDuration = sharedPreferences.getLong("osmdroid.ExpirationExtendedDuration", config.s);
            // Negative durations are clamped to 0.
            if (extendedDuration < 0L) {
                config.s = 0L;
            } else {
                config.s = extendedDuration;
            }
            config.w = sharedPreferences.getBoolean("osmdroid.mapViewRecycler", config.w);
            config.u = sharedPreferences.getInt("osmdroid.ZoomSpeedDefault", config.u);
            config.v = sharedPreferences.getInt("osmdroid.animationSpeedShort", config.v);
            config.x = (short) sharedPreferences.getInt("osmdroid.cacheTileOvershoot", config.x);
            config.B = sharedPreferences.getBoolean("osmdroid.TileDownloaderFollowRedirects", config.B);
            if (sharedPreferences.contains("osmdroid.ExpirationOverride")) {
                long expirationOverride = sharedPreferences.getLong("osmdroid.ExpirationOverride", -1L);
                config.t = expirationOverride;
                // A stored -1 means no override and restores null.
                if (expirationOverride == -1L) {
                    config.t = null;
                }
            }
        }

        // The bytes of an existing cache.db count as reusable space. If the file is absent, its
        // size counts as 0.
        File cacheDbFile = new File(config.d(null).getAbsolutePath() + File.separator + "cache.db");
        long cacheDbSize = 0;

        if (cacheDbFile.exists()) {
            cacheDbSize = cacheDbFile.length();
        }

        long avail = config.d(null).getFreeSpace();
        long totalSpace = avail + cacheDbSize;

        // the tile cache may not grow beyond the space left on the drive
        if (config.n > totalSpace) {
            config.n = (long)(totalSpace *.95);
            config.o = (long)(totalSpace *.9);
        }

        setContentView(R.layout.activity_open_street_map_ok);
        f.a_2 ab = getSupportActionBar();
        // Throws NullPointerException if the layout's theme gives no action bar.
        Objects.requireNonNull(ab).f();

        this.activity = this;

        mapView = (MapView) findViewById(R.id.map);
        mapView.setMultiTouchControls(true);

        I7.g c = (I7.g) mapView.getController();

        c.a.d(3.);
        // The map cannot be zoomed out below level 3.
        mapView.setMinZoomLevel(3.);

        c.a(startPoint, 7., 2000L);

        h_2 kmlDocument = new h_2();
        kmlDocument.b(getResources().openRawResource(R.raw.oko));

        MultiTaskHandler importedMap = new MultiTaskHandler(kmlDocument, mapView, 20, false);

        J7.d_2 overlay = (J7.d_2) kmlDocument.o.b(mapView, importedMap, kmlDocument);

        mapView.getOverlays().add(overlay);
        // Redraws so the added overlay appears at once.
        mapView.invalidate();

        mapView.getZoomController().c(2);

        locationButton = (ImageButton) findViewById(R.id.location_button);
        locationPanel = (androidx.constraintlayout.widget.ConstraintLayout) findViewById(R.id.location_panel);
        locationButton.setOnClickListener(new ClickHandler(this,1));

        // Below API 23 this block is skipped, and the panel keeps its layout visibility.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Здесь уже нужно проверить, а не получали ли мы уже разрешение?
            if (k_2.a(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {

                // А зачем лезть в код, если пермишн уже имеется? Так и скажем.
                locationPanel.setVisibility(View.VISIBLE);

            } else {

                // Если мы не в курсе - давайте узнаем у пользователя.
                D.h_2.g(this,
                        new String[] {
                                android.Manifest.permission.ACCESS_FINE_LOCATION},
                        1);

                Toast.makeText(activity, "Для доступа вашего местоположения разрешите следующее разрешение", Toast.LENGTH_SHORT).show();

            }
        }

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

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 1 is the request code passed in onCreate. An empty result, such as a cancelled dialog,
        // goes to the denial branch.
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
        // Forwards resume to every overlay, starting past the last element. CopyOnWriteArrayList
        // iterators work on a snapshot, so changes made during the callbacks do not affect this
        // pass.
        J7.c_2 pOverlayManager = (J7.c_2) mapView.getOverlayManager();
        n_2 tilesOverlay = pOverlayManager.o;
        while (true) {
            ListIterator iterator;
            try {
                CopyOnWriteArrayList overlays = pOverlayManager.p;
                iterator = overlays.listIterator(overlays.size());
            } catch (IndexOutOfBoundsException e) {
                // the list changed meanwhile, try again
                continue;
            }
            J7.a_2 reversed = new J7.a_2(iterator);
            while (((ListIterator) reversed.p).hasPrevious()) {
                ((i_2) reversed.next()).g();
            }
            return;
        }
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // Mirrors onResume, forwarding pause to every overlay.
        J7.c_2 pOverlayManager = (J7.c_2) mapView.getOverlayManager();
        n_2 tilesOverlay = pOverlayManager.o;
        while (true) {
            ListIterator iterator;
            try {
                CopyOnWriteArrayList overlays = pOverlayManager.p;
                iterator = overlays.listIterator(overlays.size());
            } catch (IndexOutOfBoundsException e) {
                // the list changed meanwhile, try again
                continue;
            }
            J7.a_2 reversed = new J7.a_2(iterator);
            while (((ListIterator) reversed.p).hasPrevious()) {
                ((i_2) reversed.next()).f();
            }
            return;
        }
    }
}
