/*
 * Runs the map screen in two phases: onCreate sets up preferences, asks the map fragment for the
 * map and reads any camera target from the Intent, and onNativeAdLoaded later configures the
 * received map object, its buttons and markers. The phases share state through fields:
 * pendingCameraUpdate and pendingPoint are filled in onCreate and applied once the map arrives.
 * The user marker's position is saved to the "shared" preferences as "lat, lng" in onPause and
 * onDestroy and read back at the next map set-up to restore markers and camera. setupMapControls
 * wires the zoom, location and back buttons and the optional bottom sheet.
 */
package app.mapsheet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.yb;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.velvitor.R;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

import java.util.ArrayList;
import java.util.Objects;

import binder.BinderProxy;
import app.bottomsheet.SheetState;
import callbacks.MapEventCallback;
import app.callbacks.MultiCallback;
import app.callbacks.RuntimeRemoteException;
import app.camera.CameraUpdates;
import cameraupdate.CameraMove;
import common.Preconditions;
import app.constraint.ConstraintSetBuilder;
import app.ui.DelayedAction;
import delegate.MapDelegate;
import delegate.UiSettingsDelegate;
import app.network.response.DelayedCallback;
import lifecycle.MapFragmentDelegate;
import app.route.ui.SheetStateListener;
import app.location.LocationPermissionActivity;
import app.markers.BanMarker;
import app.markers.MarkerOptions;
import app.mapstyle.MapStyles;
import app.admin.AdminApi;
import mapsapi.CallbackBinder;
import app.admin.NativeAdConsumer;
import mapview.MapViewDelegate;
import parcels.ParcelHelper;
import settings.MapUiSettings;
import location.BottomSheetPresenter;
import location.LocationListener;
import app.ui2.AppColors;
import app.ui.ClickHandler;
import app.ui.SheetBackCallback;
import app.ui.ZoomClickListener;
import app.dimens.UiUtils;

public abstract class MapActivity extends LocationPermissionActivity implements NativeAdConsumer {

    /**
     * Filled from the Intent's temporary_point; null when the extra is absent.
     */
    public LatLng pendingPoint;
    public boolean mapReady;
    public ArrayList<LocationListener> pendingMarkers;
    /**
     * Both markers are created only when a saved location exists; userMarker's position is what
     * onPause and onDestroy persist.
     */
    public BanMarker pinMarker;
    public BanMarker userMarker;
    public ConstraintLayout rootLayout;
    public SharedPreferences prefs;
    /**
     * Set to this in onCreate and used as the Context for theme checks and drawable loading.
     */
    public MapActivity activity;
    /**
     * One editor from onCreate serves every preference write here, each finished with apply.
     */
    public SharedPreferences.Editor prefsEditor;
    public CadenceButton locateButton;
    /**
     * Built in onCreate from the Intent and applied after the restored-location move, so it wins
     * over it.
     */
    public CameraMove pendingCameraUpdate;
    public View sheetView;
    public BottomSheetPresenter mapHelper;
    /**
     * Created in onCreate and handed to mapHelper.startLocationUpdates once the map is set up.
     */
    public MapLocationListener mapCallback;
    public yb googleMap;



    /**
     * Walks the view tree depth-first and sets every BottomSheetView except exclude to
     * COLLAPSED_Y. It never looks inside a sheet's own children, because the sheet check comes
     * before the ViewGroup check. A null exclude collapses every sheet, since equals(null) is
     * false.
     */
    public static void collapseOtherSheets(ViewGroup parent, BottomSheetView exclude) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof BottomSheetView) {
                if (!child.equals(exclude)) {
                    ((BottomSheetView) child).setState(SheetState.COLLAPSED_Y);
                }
            } else if (child instanceof ViewGroup) {
                collapseOtherSheets((ViewGroup) child, exclude);
            }
        }
    }

    /**
     * Map-ready entry point. Steps run in order: setupMapControls creates mapHelper, so it must
     * stay before mapHelper.startLocationUpdates below, or it throws NullPointerException.
     */
    @Override
    public void onNativeAdLoaded(yb nativeAd) {
        // Stored first because later steps in this method read googleMap rather than the
        // parameter.
        googleMap = nativeAd;

        MapUiSettings settings = nativeAd.v();
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // Sends transaction 18 carrying a single int 0 through the UI settings delegate; a
            // RemoteException is rethrown as RuntimeRemoteException, which must be unchecked since
            // this method declares no throws.
            BinderProxy proxy = (UiSettingsDelegate) settings.delegate;
            Parcel parcel = proxy.obtainParcel();
            int tag = ParcelHelper.tag;
            parcel.writeInt(0);
            proxy.transact(parcel, 18);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        // The chosen theme is written to g_maps_theme on every map set-up; the light branch also
        // asks for a light status bar, which the platform offers from API 23 (M).
        if (UiUtils.isDarkTheme(activity)) {
            googleMap.x(MapStyles.loadNightStyle(activity));
            prefsEditor.putString("g_maps_theme", "night").apply();
        } else {
            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            if (currentapiVersion >= android.os.Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            prefsEditor.putString("g_maps_theme", "light").apply();
        }
        setupMapControls();
        CadenceButton compassButton = findViewById(R.id.button_compass);

        MapUiSettings settings2 = googleMap.v();
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // Same pattern as above, with transaction code 2.
            BinderProxy proxy = (UiSettingsDelegate) settings2.delegate;
            Parcel parcel = proxy.obtainParcel();
            parcel.writeInt(0);
            proxy.transact(parcel, 2);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        compassButton.setOnClickListener(new ZoomClickListener(this, 1));
        googleMap.z(new MultiCallback(8, this, compassButton));
        locateButton = findViewById(R.id.button_locate);
        yb map = googleMap;
        MapEventCallback cameraCallback = new MapEventCallback(this, 9);
        BinderProxy mapProxy = (MapDelegate) map.p;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // The camera callback, MapEventCallback mode 9, is wrapped in a CallbackBinder and
            // written into the parcel before transaction 96 on the map delegate.
            CallbackBinder callbackBinder = new CallbackBinder(cameraCallback);
            Parcel parcel = mapProxy.obtainParcel();
            ParcelHelper.writeBinder(parcel, callbackBinder);
            mapProxy.transact(parcel, 96);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        locateButton.setOnClickListener(new SheetControlClickListener(this, 0));
        mapHelper.startLocationUpdates(mapCallback);
        // The default "null, null" splits into "null" and "null", so a missing entry skips the
        // restore. A saved "55.75, 37.61" gives pos[0] "55.75" and pos[1] "37.61", parsed as
        // floats.
        String prevLocation = prefs.getString("lastKnownLocation", "null, null");
        String[] pos = prevLocation.split(", ");
        if (!pos[0].equals("null")) {
            locateButton.setClicked(true);
            // Shows the located state on the button with a 27 dp icon.
            locateButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(activity, R.drawable.ic_location), 0);
            locateButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(27), (int) UiUtils.dpToPx(27));
            float lat = Float.parseFloat(pos[0]);
            float lng = Float.parseFloat(pos[1]);
            // Zoom is fixed at 15, while tilt and bearing are read from googleMap.p().
            CameraPosition cp = new CameraPosition(new LatLng(lat, lng), 15, googleMap.p().tilt, googleMap.p().bearing);
            LatLng latlng = cp.target;
            MarkerOptions pinOptions = new MarkerOptions();
            pinOptions.setPosition(latlng);
            pinOptions.anchorU = 0.55f;
            pinOptions.anchorV = 1.0f;
            pinOptions.icon = com.bumptech.glide.e_2.m(UiUtils.drawableToBitmap(AdminApi.loadDrawableResource(activity, R.drawable.ic_marker_pin)));
            pinMarker = googleMap.h(pinOptions);
            MarkerOptions userOptions = new MarkerOptions();
            userOptions.position = latlng;
            userOptions.anchorU = 0.5f;
            userOptions.anchorV = 0.5f;
            userOptions.zIndex = 5.0f;
            userOptions.icon = com.bumptech.glide.e_2.m(UiUtils.drawableToBitmap(AdminApi.loadDrawableResource(activity, R.drawable.ic_marker_user)));
            userMarker = googleMap.h(userOptions);
            googleMap.j(CameraUpdates.newCameraPosition(cp));
        }
        // Runs after the restore block, so an Intent target overrides the restored camera; the
        // button switches to the indeterminate icon, warning tint and unclicked state.
        if (pendingCameraUpdate != null) {
            locateButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(activity, R.drawable.ic_location_indeterminate), 0);
            locateButton.setCompoundTintColor(0, AppColors.warningColor);
            locateButton.setClicked(false);
            googleMap.C();
            googleMap.j(pendingCameraUpdate);
        }
        // The marker for the Intent point gets a DelayedCallback posted after 60000 ms, one minute
        // after map set-up.
        if (pendingPoint != null) {
            MarkerOptions pointOptions = new MarkerOptions();
            pointOptions.position = pendingPoint;
            BanMarker temporaryMarker = googleMap.h(pointOptions);

            (new Handler())
                    .postDelayed(
                            new DelayedCallback(temporaryMarker, 20), 60000);
        }
    }

    /**
     * setupMapControls calls this inside its sheet branch.
     */
    public final void setupBackButton() {
        findViewById(R.id.button_back).setOnClickListener(new SheetControlClickListener(this, 1));
    }

    public void setupMapControls() {
        // Created here, so mapHelper stays null if the map never arrives, which onDestroy checks
        // for.
        mapHelper = new BottomSheetPresenter(activity);
        CadenceButton myLocationButton = findViewById(R.id.button_location);
        myLocationButton.setOnClickListener(new ClickHandler(8, this, myLocationButton));
        View editShadow = findViewById(R.id.v_edit_shadow);
        // Both zoom buttons share one shadow view, Handler and DelayedAction; their
        // TouchFeedbackListeners differ only in mode, 1 for zoom-out and 0 for zoom-in.
        Handler editHandler = new Handler();
        DelayedAction editRunnable = new DelayedAction(editShadow, 10);
        CadenceButton zoomOut = findViewById(R.id.button_zoom_out);
        CadenceButton zoomIn = findViewById(R.id.button_zoom_in);
        zoomOut.setOnClickListener(new ZoomClickListener(this, 3));
        zoomOut.setOnTouchListener(new TouchFeedbackListener(this, editShadow, editHandler, editRunnable, 1));
        zoomIn.setOnClickListener(new ZoomClickListener(this, 2));
        zoomIn.setOnTouchListener(new TouchFeedbackListener(this, editShadow, editHandler, editRunnable, 0));

        BottomSheetView sheet = findViewById(R.id.tochki_interes_sheet);
        // The layout may lack this sheet, in which case the sheet set-up, the back button and the
        // back callback are all skipped.
        if (sheet != null) {
            sheet.applyExpandedY(0F, true, false);
            // Collapsed Y is the screen height from getScreenSizeOfActivity()[1], and the
            // zero-duration move places the sheet there at once.
            sheet.applyCollapsedY(UiUtils.getScreenSizeOfActivity(this)[1], false);
            sheet.animateToStateWithDuration(SheetState.COLLAPSED_Y, true, 0L);
            sheet.getBottomSheetRoot().setBackgroundColorTint(AppColors.tintColor);
            // In landscape the sheet gets width 0, which in ConstraintLayout lets the 0.4
            // percent-width constraint size it, so a 2000 px wide rootLayout gives 800 px;
            // rootLayout must already be set by onCreate.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                sheet.findViewById(R.id.ll_sort_buttons).setVisibility(View.GONE);
                sheet.getOutsideView().setBackground(null);
                ViewGroup.LayoutParams lp = sheet.getLayoutParams();
                lp.width = 0;
                sheet.setLayoutParams(lp);
                ConstraintSetBuilder cs = new ConstraintSetBuilder();
                cs.clone(rootLayout);
                cs.constrainPercentWidth(sheet.getId(), 0.4f);
                cs.applyTo(rootLayout);
            }

            // Looked up before setupBackButton so the same view can be passed to
            // SheetStateListener along with the back callback.
            CadenceButton back = findViewById(R.id.button_back);
            setupBackButton();

            SheetBackCallback backCb = new SheetBackCallback(sheet, 6);
            // SheetBackCallback mode 6 is registered with the back dispatcher and also handed to
            // the state listener.
            getOnBackPressedDispatcher().addCallback(backCb);
            sheet.addListener(new SheetStateListener(this, sheet, back, backCb));
            sheet.setTranslationZ(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, with the application context and this activity as consumer.
        AdminApi.initializeRenderer(getApplicationContext(), 2, this);
        setContentView(R.layout.activity_map);
        rootLayout = findViewById(R.id.map_activity_layout);
        sheetView = findViewById(R.id.bottom_sheet_container);
        // These fields must be set before the map callback arrives, since it reads activity,
        // prefs, prefsEditor and mapCallback.
        activity = MapActivity.this;
        prefs = getSharedPreferences("shared", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        pendingMarkers = new ArrayList<>();
        mapCallback = new MapLocationListener(this);
        // Throws NullPointerException if the theme supplies no support action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
        SupportMapFragment mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
        if (mapFragment != null) {
            // If the fragment's delegate already exists the request goes straight to getMapAsync;
            // otherwise this activity is queued in pendingCallbacks.
            Preconditions.checkMainThread("getMapAsync must be called on the main thread.");
            MapFragmentDelegate fragmentDelegate = mapFragment.o_2;
            MapViewDelegate mapDelegate = (MapViewDelegate) fragmentDelegate.createdDelegate;
            if (mapDelegate != null) {
                mapDelegate.getMapAsync(this);
            } else {
                ((ArrayList) fragmentDelegate.pendingCallbacks).add(this);
            }
        } else {
            // Without the map fragment only a short toast is shown; the Intent and bar colors are
            // still handled below.
            Toast.makeText(MapActivity.this, getString(R.string.error_map_display), Toast.LENGTH_SHORT).show();
        }

        Intent incomingIntent = getIntent();
        if (incomingIntent != null) {
            // API 33 (TIRAMISU) and later use the typed getParcelableExtra; older releases use the
            // untyped form.
            LatLng targetPoint;

            //noinspection deprecation
            targetPoint = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? incomingIntent.getParcelableExtra("camera_latlng", LatLng.class)
                    : incomingIntent.getParcelableExtra("camera_latlng"));
            // Without camera_latlng, camera_zoom and temporary_point are not read.
            if (targetPoint != null) {
            // -1 marks an absent zoom, so only the target is set; a zoom of 12 would give
            // newLatLngZoom(target, 12).
            Float zoom = incomingIntent.getFloatExtra("camera_zoom", -1);
            if (zoom == -1) {
                pendingCameraUpdate = CameraUpdates.newLatLng(targetPoint);
            } else {
                pendingCameraUpdate = CameraUpdates.newLatLngZoom(targetPoint, zoom);
            }

            pendingPoint = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? incomingIntent.getParcelableExtra("temporary_point", LatLng.class)
                    : incomingIntent.getParcelableExtra("temporary_point"));
            }
        }
        // The dark theme sets a dark bar color and passes false, the light theme a light color and
        // true.
        if (UiUtils.isDarkTheme(activity)) {
            getWindow().setStatusBarColor(Color.parseColor("#293439"));
            getWindow().setNavigationBarColor(Color.parseColor("#293439"));
            UiUtils.setLightStatusAndNavigationBars(this, false);
        } else {
            getWindow().setStatusBarColor(Color.parseColor("#e8eaed"));
            getWindow().setNavigationBarColor(Color.parseColor("#e8eaed"));
            UiUtils.setLightStatusAndNavigationBars(this, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saved as "lat, lng", the format that onNativeAdLoaded splits on ", ".
        if (userMarker != null) {
            prefsEditor.putString("lastKnownLocation", userMarker.getPosition().latitude + ", " + userMarker.getPosition().longitude).apply();
        }
        // mapHelper is null when the map was never set up.
        if (mapHelper != null) {
            mapHelper.stopLocationUpdates();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Saving here as well keeps the location when onDestroy does not run, which the platform
        // does not guarantee.
        if (userMarker != null) {
            prefsEditor.putString("lastKnownLocation", userMarker.getPosition().latitude + ", " + userMarker.getPosition().longitude).apply();
        }
    }
}
