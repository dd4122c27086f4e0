/*
 * Drives two jobs from one object: building a bottom sheet of stacked sections inside a
 * ConstraintLayout, and starting fused location updates after a permission and location-settings
 * check. The first constructor serves the sheet path, where addSection queues builders and
 * createSheet turns them into views. The second constructor serves the location path, taking the
 * activity's permission helper and a fused location client and registering a holder and a
 * lifecycle observer with the activity. The Object fields change meaning by path: sheet holds the
 * sheet view or the active location callback, and pendingSections holds the section builders or
 * the built location request.
 */
package location;

import app.ui.SheetStateHandler;

import app.ui2.AppColors;
import app.ui2.OptionDialog;

import app.dimens.UiUtils;

import app.admin.AdminApi;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.Task;

import app.ui3.TaskDispatcher;


import android.content.res.Configuration;
import android.os.WorkSource;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Q_2;

import app.bottomsheet.SheetState;

import com.google.android.gms.internal.measurement.w_2;
import com.google.android.gms.location.LocationRequest;
import com.google.protobuf.I_2;
import com.velvitor.R;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;


import androidx.core.content.ContextCompat;



import app.host.HostActivity;



import app.checks.Checks;


import java.util.ArrayList;

import app.ui4.ActionHandler;

import W1.LocationTaskAction;

import app.location.LocationPermissionActivity;

import app.constraint.ConstraintSetBuilder;

import app.model.ItemBuilder;

public final class BottomSheetPresenter
{
    public final HostActivity activity;
    public final Object container;
    /**
     * A View when built by the sheet constructor and a FusedLocationProviderClient when built from
     * a LocationPermissionActivity; the location methods cast it to the client type.
     */
    public final Object locationClient;

    /**
     * Set by startLocationUpdates before the permission check and cleared by stopLocationUpdates.
     */
    public Object locationListener;
    /**
     * addSection and createSheet cast this to a list of ItemBuilder, so they depend on
     * startLocationUpdates not having replaced it with the location request.
     */
    public Object pendingSections;
    /**
     * True only after the sheet constructor; createSheet collapses existing sheets only while it
     * holds, and stopLocationUpdates clears it.
     */
    public boolean attached;

    public Object sheet;

    /**
     * Set only by the location constructor and kept after a stop, so it stays null for sheet-built
     * instances; startLocationUpdates checks for null before adding it back.
     */
    private LocationLifecycleObserver lifecycleObserver;



    public BottomSheetPresenter(HostActivity activity, ConstraintLayout container, View locationClient)
    {
        this.activity = activity;
        this.container = container;
        this.locationClient = locationClient;
        this.pendingSections = new ArrayList<>();
        attached = true;
    }




    /**
     * Builders are turned into views only at the next createSheet, in the order they were added.
     */
    public void addSection(ItemBuilder builder)
    {
        ((ArrayList<ItemBuilder>) pendingSections).add(builder);
    }


    /**
     * Depth-first walk of the container's views: each BottomSheetView found is set to COLLAPSED_Y,
     * and only non-sheet groups are searched further, so sheets nested inside a sheet are left
     * alone.
     */
    public static void collapseSheets(ViewGroup container)
    {
        for (int i = 0; i < container.getChildCount(); i++)
        {
            View v = container.getChildAt(i);

            if (v instanceof BottomSheetView)
            {
                ((BottomSheetView) v).setState(SheetState.COLLAPSED_Y);
            }
            else if (v instanceof ViewGroup)
            {
                collapseSheets((ViewGroup) v);
            }
        }
    }

    public BottomSheetView createSheet()
    {
        final ConstraintLayout parent = (ConstraintLayout) container;

        if (attached)
        {
            // Existing sheets in the container are collapsed before the new one joins them.
            collapseSheets(parent);
        }

        // Replaces any earlier value of sheet, so only the newest view is tracked.
        sheet = new BottomSheetView(activity);

        ((BottomSheetView) sheet).setId(View.generateViewId());
        ((BottomSheetView) sheet).applyExpandedY(0.0f, true, false);

        // With a size array of {1080, 2400}, the sheet's expanded Y is 0 and its collapsed Y is
        // 2400.
        int[] screenSize = UiUtils.getScreenSizeOfActivity(activity);
        int screenHeight = screenSize[1];

        ((BottomSheetView) sheet).applyCollapsedY(screenHeight, false);
        ((BottomSheetView) sheet).addDefaultListener();
        ((BottomSheetView) sheet).animateToState(SheetState.COLLAPSED_Y, false);
        ((BottomSheetView) sheet).setState(SheetState.EXPANDED_Y);
        ((BottomSheetView) sheet).getBottomSheetRoot().setBackgroundColorTint(AppColors.tintColor);
        ((BottomSheetView) sheet).getOutsideView().setBackground(null);

        // Sections stack in a vertical layout inside a scroll view that fills its viewport, and
        // both take the button color tint.
        CadenceScrollView view = new CadenceScrollView(activity);

        view.setId(View.generateViewId());
        view.setBackgroundColorTint(AppColors.buttonColor);
        view.setFillViewport(true);
        CadenceLinearLayout root = new CadenceLinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColorTint(AppColors.buttonColor);

        // pendingSections is not cleared here, so a second createSheet builds the same sections
        // again into a new sheet.
        for (ItemBuilder section : (ArrayList<ItemBuilder>) pendingSections)
        {
            for (View v : section.createViews(root))
            {
                root.addView(v);
            }
        }

        view.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((BottomSheetView) sheet).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((BottomSheetView) sheet).getBottomSheetRoot().setBackgroundColorTint(AppColors.buttonColor);
        parent.addView((BottomSheetView) sheet, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Configuration config = activity.getResources().getConfiguration();

        // In landscape the width is set to 0, which ConstraintLayout treats as match constraints,
        // letting the 40 percent width constraint applied next decide the sheet's width.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            ViewGroup.LayoutParams sheetLp = ((BottomSheetView) sheet).getLayoutParams();
            sheetLp.width = 0;
            ((BottomSheetView) sheet).setLayoutParams(sheetLp);

            ConstraintSetBuilder builder = new ConstraintSetBuilder();
            builder.clone(parent);
            builder.constrainPercentWidth(((BottomSheetView) sheet).getId(), 0.4f);
            builder.applyTo(parent);
        }

        final Q_2 sheetBackCallback = new Q_2(3, this, false);
        final Window window = activity.getWindow();
        // Only the night-mode bits of uiMode are kept and passed to the state handler.
        final int nightModeFlags = activity.getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;

        // findViewById returns null when the container has no view with this id, and the handler
        // then receives null.
        CadenceButton locationButton = parent.findViewById(R.id.myLocationFab);
        ((BottomSheetView) sheet).addListener(new SheetStateHandler(this, sheetBackCallback, nightModeFlags, window, locationButton));

        // The same back callback object goes to both the state handler and the activity's back
        // dispatcher.
        activity.getOnBackPressedDispatcher().addCallback(sheetBackCallback);

        // This static flag is set on every call and is shared by everything that reads
        // UiUtils.sReflectionAvailable.
        UiUtils.sReflectionAvailable = true;

        return (BottomSheetView) sheet;
    }



    /**
     * Requires controller.activity to be a LocationPermissionActivity. The dialog is marked not
     * cancelable before it is shown, and its OK button hands controller, listener and dialog to a
     * TaskDispatcher built with code 6.
     */
    public static void showLocationRationale(final BottomSheetPresenter controller, final LocationListener listener)
    {
        final LocationPermissionActivity context = (LocationPermissionActivity)controller.activity;

        OptionDialog dialog = new OptionDialog(context);
        dialog.icon = AdminApi.loadDrawableResource(context, R.drawable.cadence_person_icon);

        String locationRationaleTitle = context.getString(R.string.user_location_rationale_title);
        String locationRationaleText = context.getString(R.string.user_location_rationale_text);

        dialog.title = locationRationaleTitle;
        dialog.message = locationRationaleText;

        String okText = context.getString(R.string.ok_text);

        dialog.setPositiveButton(okText, new TaskDispatcher(controller, listener, dialog, 6));

        dialog.cancelable = false;
        dialog.show();
    }


    public void startLocationUpdates(final LocationListener listener)
    {
        // Any callback left in sheet by an earlier start is removed from the client before a new
        // one is made; sheet must be null or a LocationCallback here.
        LocationCallback oldCallback = (LocationCallback)sheet;

        if(oldCallback != null){
            FusedLocationProviderClient client = (FusedLocationProviderClient) this.locationClient;
            String listenerType = LocationCallback.class.getSimpleName();
            Checks.notEmpty(listenerType, "Listener type must not be empty");
            client.removeLocationUpdates(oldCallback);
        }

        locationListener = listener;

        // stopLocationUpdates unregisters the observer, so a restart registers it again.
        if (lifecycleObserver != null && !((LocationPermissionActivity) activity).listeners.contains(lifecycleObserver)) {
            ((LocationPermissionActivity) activity).listeners.add(lifecycleObserver);
        }

        // If a permission is missing, request them once and stop unless all are granted afterwards
        I_2 helper = (I_2)container;
        String[] permissions = (String[]) helper.q;
        boolean granted = true;
        // Only the first two entries are checked. The first missing one launches a single request
        // for the whole array, both are checked again and the loop ends; granted turns false if
        // either is still missing. When both start out granted, no request is made.
        for (int i = 0; i < 2; i++) {
            LocationPermissionActivity permissionActivity = (LocationPermissionActivity) helper.p;
            // 0 is PackageManager.PERMISSION_GRANTED, so any other result counts as missing.
            if (ContextCompat.checkSelfPermission(permissionActivity, permissions[i]) != 0) {
                ((androidx.activity.result.ActivityResultLauncher) helper.r).launch(permissions);
                for (int j = 0; j < 2; j++) {
                    if (ContextCompat.checkSelfPermission(permissionActivity, permissions[j]) != 0) {
                        granted = false;
                        break;
                    }
                }
                break;
            }
        }
        if (!granted) {
            return;
        }

        // These resolve to a 500 ms minimum interval and a 2000 ms maximum update delay.
        long minInterval = Math.min(500L, 2000L);
        long maxWait = Math.max(0L, 2000L);
        WorkSource workSource = new WorkSource(null);
        // Priority 100 is high accuracy, with a 2000 ms interval and a 2000 ms maximum age; the
        // request replaces the section list in pendingSections.
        pendingSections = new LocationRequest.Builder(100, 2000L).setMinUpdateIntervalMillis(minInterval).setMaxUpdateDelayMillis(maxWait)
                .setWaitForAccurateLocation(true).setMaxUpdateAgeMillis(2000L).build();
        // This adapter is the callback that the next start or stop removes from the client.
        sheet = new LocationCallbackAdapter(listener);

        ArrayList<LocationRequest> requests = new ArrayList<>();
        LocationRequest locationRequest = (LocationRequest) pendingSections;
        if (locationRequest != null) {
            requests.add(locationRequest);
        }
        LocationPermissionActivity hostActivity = (LocationPermissionActivity) activity;
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build();
        Task task = LocationServices.getSettingsClient(hostActivity).checkLocationSettings(settingsRequest);

        // Both listeners are bound to the activity's lifecycle and delivered on the same executor
        LocationTaskAction resultAction = new LocationTaskAction(this, 29);
        // A task that has already finished still reaches a listener added later.
        task.addOnSuccessListener(hostActivity, resultAction);
        // Failure of the settings check goes to an ActionHandler built with this presenter and
        // code 10, beside the success action built with code 29.
        ActionHandler resultHandler = new ActionHandler(this, 10);
        task.addOnFailureListener(hostActivity, resultHandler);
    }

    /**
     * Does nothing unless a callback is stored in sheet. Otherwise it removes that callback from
     * the client, unregisters the lifecycle observer and clears attached, sheet and the listener,
     * so a second call returns at once.
     */
    public void stopLocationUpdates()
    {
        LocationCallback oldCallback = (LocationCallback)sheet;

        if(oldCallback != null){
            FusedLocationProviderClient client = (FusedLocationProviderClient) this.locationClient;
            String listenerType = LocationCallback.class.getSimpleName();
            Checks.notEmpty(listenerType, "Listener type must not be empty");
            client.removeLocationUpdates(oldCallback);

            LocationPermissionActivity helper = (LocationPermissionActivity) activity;
            helper.listeners.remove(lifecycleObserver);

            attached = false;
            sheet = null;
            locationListener = null;
        }
    }

    /**
     * Every instance built this way is added to the activity's locationRequests and listeners
     * lists, and attached keeps its default of false.
     */
    public BottomSheetPresenter(LocationPermissionActivity activity)
    {
        this.activity = activity;
        this.container = activity.permissionHelper;
        locationClient = LocationServices.getFusedLocationProviderClient(activity);
        LocationHolder holder = new LocationHolder(this);
        activity.locationRequests.add(holder);
        LocationLifecycleObserver observer = new LocationLifecycleObserver(this);
        lifecycleObserver = observer;
        activity.listeners.add(observer);
    }
}
