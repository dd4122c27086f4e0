/*
 * Watches a bottom sheet's offset events and acts the first time the sheet reports
 * SheetState.EXPANDED_Y. It then restyles a button and gives its clicks to a ButtonActionListener
 * built on this binder, after which it unregisters from the sheet. The kind decides how the
 * activity is reached through owner and which action code the click listener gets. Kinds 2 and
 * above also install a MultiDispatcher as the presenter's location listener.
 */
package app.ui;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.bottomsheet.BottomSheetView;
import com.velvitor.freeversion.activities.GoogleMapsCarTransporter;

import app.bottomsheet.OffsetListener;
import app.bottomsheet.SheetState;
import app.cadence.ButtonActionListener;
import app.dispatch2.MultiDispatcher;
import app.cadence.support.MultiRoleHelper;
import app.mapsheet.MapActivity;
import app.ipc.MessengerIpcClient;
import app.admin.AdminApi;
import app.dimens.UiUtils;
import app.ui2.AppColors;
import location.BottomSheetPresenter;

public final class SheetButtonBinder implements OffsetListener {
    public final int kind;
    public final CadenceButton button;
    public final Object owner;
    public final BottomSheetView sheet;

    /**
     * Fixes kind to 1, where owner is the MapActivity itself.
     */
    public SheetButtonBinder(CadenceButton cadenceButton, MapActivity mapActivity, BottomSheetView bottomSheetView) {
        this.kind = 1;
        this.button = cadenceButton;
        this.owner = mapActivity;
        this.sheet = bottomSheetView;
    }

    @Override // app.bottomsheet.OffsetListener
    public final void onOffsetChanged(float[] offsets, boolean[] flags, SheetState sheetState) {
        switch (this.kind) {
            case 0:
                // Offsets and flags are ignored. Any state other than expanded leaves the button
                // untouched, so the binder keeps listening.
                if (sheetState == SheetState.EXPANDED_Y) {
                    // Kind 0 expects owner to be a MultiRoleHelper whose tertiary field holds the
                    // MapActivity used to load the drawable.
                    this.button.setCompoundDrawableAt(AdminApi.loadDrawableResource((MapActivity) ((MultiRoleHelper) this.owner).tertiary, 2131165490), 0);
                    // Setting bounds after the drawable sizes slot 0 to a 27 dp square, converted
                    // to pixels by UiUtils.dpToPx.
                    this.button.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(27.0f), (int) UiUtils.dpToPx(27.0f));
                    this.button.setCompoundTintColor(0, AppColors.titleColor);
                    this.button.setOnClickListener(new ButtonActionListener(this, 2));
                    // Removing itself inside the callback makes the restyle happen once; later
                    // expand events no longer reach this binder.
                    this.sheet.removeListener(this);
                    return;
                }
                return;
            case 1:
                if (sheetState == SheetState.EXPANDED_Y) {
                    this.button.setCompoundDrawableAt(AdminApi.loadDrawableResource((MapActivity) this.owner, 2131165490), 0);
                    this.button.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(27.0f), (int) UiUtils.dpToPx(27.0f));
                    this.button.setCompoundTintColor(0, AppColors.titleColor);
                    this.button.setOnClickListener(new ButtonActionListener(this, 3));
                    this.sheet.removeListener(this);
                    return;
                }
                return;
            default:
                if (sheetState == SheetState.EXPANDED_Y) {
                    // For kinds 2 and above, owner must be a MessengerIpcClient, and the activity
                    // is reached through a chain of casts from its owner field.
                    MapActivity googleMapsCarTransporter = (GoogleMapsCarTransporter) ((com.google.protobuf.I_2) ((MessengerIpcClient) this.owner).owner).r;
                    int i = GoogleMapsCarTransporter.INITIAL_VALUE;
                    this.button.setCompoundDrawableAt(AdminApi.loadDrawableResource(googleMapsCarTransporter.activity, 2131165490), 0);
                    this.button.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(27.0f), (int) UiUtils.dpToPx(27.0f));
                    this.button.setCompoundTintColor(0, AppColors.titleColor);
                    this.button.setOnClickListener(new ButtonActionListener(this, 25));
                    this.sheet.removeListener(this);
                    ((BottomSheetPresenter) ((MessengerIpcClient) this.owner).payload).locationListener = new MultiDispatcher(this, 23);
                    return;
                }
                return;
        }
    }

    /**
     * General constructor. i picks the branch, so obj must match the casts that branch makes.
     */
    public SheetButtonBinder(Object obj, CadenceButton cadenceButton, BottomSheetView bottomSheetView, int i) {
        this.kind = i;
        this.owner = obj;
        this.button = cadenceButton;
        this.sheet = bottomSheetView;
    }
}
