/*
 * Reacts to a bottom sheet reaching its fully expanded or collapsed state by re-anchoring a
 * settings scroll view in landscape and, on collapse, restoring the window bar colors and removing
 * the back-press callback. The mode decides what target, sheet and owner hold and how the root
 * ConstraintLayout is found: the first constructor takes the mode as a parameter, while the second
 * always sets 4, which also puts an arrow icon on a button and can re-show a transporter's sheet
 * view. Only the state argument of onOffsetChanged is read, and any state other than EXPANDED_Y or
 * COLLAPSED_Y leaves everything untouched. Collapse re-anchors the same view that expand moved.
 */
package app.ui;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.admin.AdminApi;
import app.host.HostActivity;
import app.bottomsheet.OffsetListener;
import app.bottomsheet.SheetState;
import app.constraint.ConstraintSetBuilder;
import app.dimens.UiUtils;
import app.dispatch2.MultiDispatcher;
import app.ipc.MessengerIpcClient;
import app.map.listeners.SheetClickListener;
import app.map.listeners.SheetResultCallback;
import app.mapsheet.MapActivity;
import app.ui2.AppColors;
import app.ui3.ProfileScreen;
import com.velvitor.R;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.bottomsheet.BottomSheetView;
import com.velvitor.freeversion.activities.GoogleMapsCarTransporter;
import com.velvitor.paidversion.GoogleMapsOK;
import location.BottomSheetPresenter;

public final class SheetStateHandler implements OffsetListener {
    /**
     * A BottomSheetView when built by the first constructor, used only for its id as an anchor; in
     * mode 4 it is instead the object whose remove is called on collapse.
     */
    public final Object sheet;
    /**
     * Either the back-press callback (modes 0 to 3, cast to SheetBackCallback and removed on
     * collapse) or, in mode 4, the CadenceButton that gets the arrow icon on collapse.
     */
    public final Object owner;
    /**
     * Compared against Configuration.UI_MODE_NIGHT_YES to pick the night or day bar colors; any
     * other value, including 0, takes the day branch.
     */
    public final int themeFlag;
    public final Window window;
    /**
     * Cast per mode: ClickDispatcher for 0, ProfileScreen for 1 and 2, SheetClickListener for 3,
     * and BottomSheetPresenter for every other value, which is why the second constructor's mode 4
     * lands in the default branch.
     */
    public final Object target;
    public final int mode;

    /**
     * The target type depends on mode: 0 needs an IconProvider, 1 and 2 a ProfileScreen, 3
     * a SheetClickListener. For these modes the callback is later cast to SheetBackCallback.
     */
    public SheetStateHandler(View.OnClickListener listener, BottomSheetView sheetView, androidx.activity.OnBackPressedCallback callback, int themeFlag, Window window, int mode) {
        this.mode = mode;
        this.target = listener;
        this.sheet = sheetView;
        this.owner = callback;
        this.themeFlag = themeFlag;
        this.window = window;
    }

    /**
     * Runs on every offset change but only acts on the two settled states, compared by identity
     * with the enum constants. In each mode the landscape check is made afresh on each event, so a
     * view anchored while in landscape is only re-anchored on collapse if the device is still in
     * landscape then.
     */
    @Override
    public final void onOffsetChanged(float[] offsets, boolean[] flags, SheetState state) {
        Object localOwner = this.owner;
        Window window = this.window;
        int themeFlag = this.themeFlag;
        ConstraintSetBuilder builder;
        ConstraintLayout layout;
        Object localTarget = this.target;
        MultiDispatcher multiDispatcher;
        BottomSheetPresenter presenter;
        ClickDispatcher iconProvider;
        View sliderSpeed2xTrafficBan;
        Object sheet = this.sheet;
        SheetState collapsed = SheetState.COLLAPSED_Y;
        BottomSheetView bottomSheetView;
        SheetResultCallback resultCallback;
        SheetClickListener clickListener;
        ProfileScreen settingsSheetListener;
        ProfileScreen settingsCacheSheetListener;
        SheetState expanded = SheetState.EXPANDED_Y;
        Configuration configuration;
        switch (mode) {
            case 0:
                // Mode 0 takes the root layout from the dispatcher's context and the orientation
                // from its target, so these must be a ConstraintLayout and a MapActivity.
                iconProvider = (ClickDispatcher) localTarget;
                if (state == expanded) {
                    configuration = ((MapActivity) iconProvider.target).getResources().getConfiguration();
                    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        builder = new ConstraintSetBuilder();
                        layout = (ConstraintLayout)iconProvider.context;
                        builder.clone(layout);
                        bottomSheetView = (BottomSheetView)sheet;
                        // Attaches side 6 of the settings scroll view to side 7 of the sheet with
                        // a margin of 8dp converted by dpToPx and truncated to int, then writes
                        // the cloned set back to the same layout.
                        builder.connect(R.id.tt_settingsDialogFragmentScroll, 6, bottomSheetView.getId(), 7, (int)UiUtils.dpToPx(8f));
                        builder.applyTo(layout);
                    }
                } else if (state == collapsed) {
                    configuration = ((MapActivity) iconProvider.target).getResources().getConfiguration();
                    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        builder = new ConstraintSetBuilder();
                        layout = (ConstraintLayout)iconProvider.context;
                        builder.clone(layout);
                        // On collapse the same side of the scroll view is connected to side 6 of
                        // id 0 rather than to the sheet.
                        builder.connect(R.id.tt_settingsDialogFragmentScroll, 6, 0, 6, (int)UiUtils.dpToPx(8f));
                        builder.applyTo(layout);
                    }
                    ((SheetBackCallback) localOwner).remove();
                    // Both bars get the same color; only the day branch also calls
                    // setLightStatusAndNavigationBars with true, so the night branch leaves that
                    // setting as it was.
                    if (themeFlag == Configuration.UI_MODE_NIGHT_YES) {
                        window.setStatusBarColor(Color.parseColor("#293439"));
                        window.setNavigationBarColor(Color.parseColor("#293439"));
                    } else {
                        window.setStatusBarColor(Color.parseColor("#e8eaed"));
                        window.setNavigationBarColor(Color.parseColor("#e8eaed"));
                        UiUtils.setLightStatusAndNavigationBars((MapActivity) iconProvider.target, true);
                    }
                    // Cleared on every collapse in every mode; nothing in this class sets it back
                    // to true.
                    UiUtils.sReflectionAvailable = false;
                }
                break;
            case 1:
                settingsSheetListener = (ProfileScreen)localTarget;
                if (state == expanded) {
                    // Modes 1 and 2 behave identically; they read the orientation through
                    // activity.activity but look the layout up by id on the outer activity,
                    // calling findViewById again for each use.
                    if (settingsSheetListener.activity.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        builder = new ConstraintSetBuilder();
                        layout = (ConstraintLayout)settingsSheetListener.activity.findViewById(R.id.mainCoordinatorLayout);
                        builder.clone(layout);
                        bottomSheetView = (BottomSheetView)sheet;
                        builder.connect(R.id.tt_settingsDialogFragmentScroll, 6, bottomSheetView.getId(), 7, (int)UiUtils.dpToPx(8f));
                        builder.applyTo((ConstraintLayout)settingsSheetListener.activity.findViewById(R.id.mainCoordinatorLayout));
                    }
                } else if (state == collapsed) {
                    if (settingsSheetListener.activity.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        builder = new ConstraintSetBuilder();
                        builder.clone((ConstraintLayout)settingsSheetListener.activity.findViewById(R.id.mainCoordinatorLayout));
                        builder.connect(R.id.tt_settingsDialogFragmentScroll, 6, 0, 6, (int)UiUtils.dpToPx(8f));
                        builder.applyTo((ConstraintLayout)settingsSheetListener.activity.findViewById(R.id.mainCoordinatorLayout));
                    }
                    ((SheetBackCallback) localOwner).remove();
                    if (themeFlag == Configuration.UI_MODE_NIGHT_YES) {
                        window.setStatusBarColor(Color.parseColor("#293439"));
                        window.setNavigationBarColor(Color.parseColor("#293439"));
                    } else {
                        window.setStatusBarColor(Color.parseColor("#e8eaed"));
                        window.setNavigationBarColor(Color.parseColor("#e8eaed"));
                        UiUtils.setLightStatusAndNavigationBars(settingsSheetListener.activity, true);
                    }
                    UiUtils.sReflectionAvailable = false;
                }
                break;
            case 2:
                settingsCacheSheetListener = (ProfileScreen)localTarget;
                if (state == expanded) {
                    if (settingsCacheSheetListener.activity.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        builder = new ConstraintSetBuilder();
                        layout = (ConstraintLayout)settingsCacheSheetListener.activity.findViewById(R.id.mainCoordinatorLayout);
                        builder.clone(layout);
                        bottomSheetView = (BottomSheetView)sheet;
                        builder.connect(R.id.tt_settingsDialogFragmentScroll, 6, bottomSheetView.getId(), 7, (int)UiUtils.dpToPx(8f));
                        builder.applyTo((ConstraintLayout)settingsCacheSheetListener.activity.findViewById(R.id.mainCoordinatorLayout));
                    }
                } else if (state == collapsed) {
                    if (settingsCacheSheetListener.activity.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        builder = new ConstraintSetBuilder();
                        builder.clone((ConstraintLayout)settingsCacheSheetListener.activity.findViewById(R.id.mainCoordinatorLayout));
                        builder.connect(R.id.tt_settingsDialogFragmentScroll, 6, 0, 6, (int)UiUtils.dpToPx(8f));
                        builder.applyTo((ConstraintLayout)settingsCacheSheetListener.activity.findViewById(R.id.mainCoordinatorLayout));
                    }
                    ((SheetBackCallback) localOwner).remove();
                    if (themeFlag == Configuration.UI_MODE_NIGHT_YES) {
                        window.setStatusBarColor(Color.parseColor("#293439"));
                        window.setNavigationBarColor(Color.parseColor("#293439"));
                    } else {
                        window.setStatusBarColor(Color.parseColor("#e8eaed"));
                        window.setNavigationBarColor(Color.parseColor("#e8eaed"));
                        UiUtils.setLightStatusAndNavigationBars(settingsCacheSheetListener.activity, true);
                    }
                    UiUtils.sReflectionAvailable = false;
                }
                break;
            case 3:
                clickListener = (SheetClickListener)localTarget;
                if (state == expanded) {
                    // Mode 3 reaches the map activity and its rootLayout through the listener's
                    // owner and host chain on each event, and clones and applies constraints on
                    // that rootLayout.
                    MapActivity mapActivity = clickListener.owner.host.mapActivity;
                    int mapMode = GoogleMapsOK.DEFAULT_STATE;
                    configuration = mapActivity.activity.getResources().getConfiguration();
                    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        builder = new ConstraintSetBuilder();
                        resultCallback = clickListener.owner;
                        builder.clone(resultCallback.host.mapActivity.rootLayout);
                        bottomSheetView = (BottomSheetView)sheet;
                        builder.connect(R.id.tt_settingsDialogFragmentScroll, 6, bottomSheetView.getId(), 7, (int)UiUtils.dpToPx(8f));
                        builder.applyTo(resultCallback.host.mapActivity.rootLayout);
                    }
                    // The view tagged trafficBanSlider is searched for under rootLayout on each
                    // event and hidden while the sheet is expanded; if no such view exists the
                    // step is skipped.
                    if ((sliderSpeed2xTrafficBan = clickListener.owner.host.mapActivity.rootLayout.findViewWithTag("trafficBanSlider")) != null)
                        sliderSpeed2xTrafficBan.setVisibility(View.GONE);
                } else if (state == collapsed) {
                    MapActivity mapActivity = clickListener.owner.host.mapActivity;
                    int mapMode = GoogleMapsOK.DEFAULT_STATE;
                    configuration = mapActivity.activity.getResources().getConfiguration();
                    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        builder = new ConstraintSetBuilder();
                        resultCallback = clickListener.owner;
                        builder.clone(resultCallback.host.mapActivity.rootLayout);
                        builder.connect(R.id.tt_settingsDialogFragmentScroll, 6, 0, 6, (int)UiUtils.dpToPx(8f));
                        builder.applyTo(resultCallback.host.mapActivity.rootLayout);
                    }
                    ((SheetBackCallback) localOwner).remove();
                    if (themeFlag == Configuration.UI_MODE_NIGHT_YES) {
                        window.setStatusBarColor(Color.parseColor("#293439"));
                        window.setNavigationBarColor(Color.parseColor("#293439"));
                    } else {
                        window.setStatusBarColor(Color.parseColor("#e8eaed"));
                        window.setNavigationBarColor(Color.parseColor("#e8eaed"));
                        UiUtils.setLightStatusAndNavigationBars(clickListener.owner.host.mapActivity, true);
                    }
                    UiUtils.sReflectionAvailable = false;
                    // Shown again on collapse, after the bars are restored, matching the hide on
                    // expand.
                    if ((sliderSpeed2xTrafficBan = clickListener.owner.host.mapActivity.rootLayout.findViewWithTag("trafficBanSlider")) != null)
                        sliderSpeed2xTrafficBan.setVisibility(View.VISIBLE);
                }
                break;
            default:
                // Mode 4, and any other mode not listed above, lands here; the layout comes from
                // presenter.container and the anchor sheet from presenter.sheet rather than from
                // this.sheet.
                presenter = (BottomSheetPresenter)localTarget;
                if (state == expanded) {
                    if (presenter.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        builder = new ConstraintSetBuilder();
                        layout = (ConstraintLayout)presenter.container;
                        builder.clone(layout);
                        bottomSheetView = (BottomSheetView)presenter.sheet;
                        builder.connect(R.id.tt_settingsDialogFragmentScroll, 6, bottomSheetView.getId(), 7, (int)UiUtils.dpToPx(8f));
                        builder.applyTo(layout);
                    }
                } else if (state == collapsed) {
                    if (presenter.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        builder = new ConstraintSetBuilder();
                        layout = (ConstraintLayout)presenter.container;
                        builder.clone(layout);
                        builder.connect(R.id.tt_settingsDialogFragmentScroll, 6, 0, 6, (int)UiUtils.dpToPx(8f));
                        builder.applyTo(layout);
                    }
                    ((androidx.fragment.app.Q_2)sheet).remove();
                    HostActivity hostActivity = presenter.activity;
                    if (themeFlag == Configuration.UI_MODE_NIGHT_YES) {
                        window.setStatusBarColor(Color.parseColor("#293439"));
                        window.setNavigationBarColor(Color.parseColor("#293439"));
                    } else {
                        window.setStatusBarColor(Color.parseColor("#e8eaed"));
                        window.setNavigationBarColor(Color.parseColor("#e8eaed"));
                        UiUtils.setLightStatusAndNavigationBars(hostActivity, true);
                    }
                    UiUtils.sReflectionAvailable = false;

                    // Puts the arrow-up drawable in the owner button's slot 0, sizes it to 27dp by
                    // 27dp and tints it with AppColors.titleColor as read at the moment of
                    // collapse.
                    Drawable drawable = AdminApi.loadDrawableResource(hostActivity, R.drawable.baseline_keyboard_arrow_up_black_18dp);
                    ((CadenceButton)localOwner).setCompoundDrawableAt(drawable, 0);
                    CadenceButton judicialGigantism = (CadenceButton)localOwner;
                    judicialGigantism.setCompoundDrawableBounds(0, (int)UiUtils.dpToPx(27F), (int)UiUtils.dpToPx(27F));
                    judicialGigantism.setCompoundTintColor(0, AppColors.titleColor);

                    // the transporter screen shows its location view again (the point sheet hid it)
                    if (presenter.locationListener != null) {
                        // Each cast in this chain must hold: the listener is a MultiDispatcher
                        // whose target is a PointsParser, whose client is a MessengerIpcClient,
                        // whose owner holds the GoogleMapsCarTransporter in its r field; a null
                        // listener skips the whole step.
                        multiDispatcher = (MultiDispatcher)presenter.locationListener;
                        app.auth.PointsParser scheduleEntry = (app.auth.PointsParser) multiDispatcher.getTarget();
                        MessengerIpcClient ipcClient = (MessengerIpcClient)scheduleEntry.client;
                        com.google.protobuf.I_2 holder = (com.google.protobuf.I_2)ipcClient.owner;
                        GoogleMapsCarTransporter transporter = (GoogleMapsCarTransporter)holder.r;
                        transporter.sheetView.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Builds the mode 4 handler: with mode fixed to 4, onOffsetChanged always takes its default
     * branch, casting target to BottomSheetPresenter, removing sheet on collapse and treating
     * owner as the arrow button.
     */
    public SheetStateHandler(BottomSheetPresenter presenter, androidx.fragment.app.Q_2 sheet, int themeFlag, Window window, CadenceButton button) {
        this.mode = 4;
        this.target = presenter;
        this.sheet = sheet;
        this.themeFlag = themeFlag;
        this.window = window;
        this.owner = button;
    }
}
