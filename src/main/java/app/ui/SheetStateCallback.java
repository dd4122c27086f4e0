/*
 * Switches the screen between an expanded-sheet arrangement and a collapsed one as bottom sheet
 * offset events arrive. On expand, kind 0 hides an optional overlay, and in landscape both kinds
 * re-anchor one view to the sheet. On collapse, the code restores the overlay, anchors the view
 * back to id 0 and removes the paired SheetBackCallback. It also recolors the status and
 * navigation bars, resets the toggle button's icon and asks the activity to set up its back
 * button. Both kinds do the same work but store the activity, layout and back callback in
 * different fields, as fixed by the constructor used.
 */
package app.ui;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

import app.bottomsheet.OffsetListener;
import app.bottomsheet.SheetState;
import app.cadence.support.MultiRoleHelper;
import app.mapsheet.MapActivity;
import app.admin.AdminApi;
import app.dimens.UiUtils;
import app.ui2.AppColors;
import app.constraint.ConstraintSetBuilder;

public final class SheetStateCallback implements OffsetListener {
    public final int kind;
    /**
     * Holds the SheetBackCallback in kind 0 and the ConstraintLayout in kind 1.
     */
    public final Object layout;
    public final BottomSheetView sheet;
    /**
     * Holds an optional overlay View in kind 0 and the MapActivity in kind 1. Both types implement
     * KeyEvent.Callback, which is why the field has that type.
     */
    public final KeyEvent.Callback view;
    public final CadenceButton button;
    public final Window window;
    /**
     * Holds the MultiRoleHelper in kind 0 and the SheetBackCallback in kind 1.
     */
    public final Object host;
    /**
     * Compared with 32 to choose between the two bar colors when the sheet collapses.
     */
    public final int barColorMode;

    /**
     * Offsets and flags are unused. Only EXPANDED_Y and COLLAPSED_Y change anything; every other
     * state returns at once.
     */
    @Override // app.bottomsheet.OffsetListener
    public final void onOffsetChanged(float[] offsets, boolean[] flags, SheetState sheetState) {
        switch (this.kind) {
            case 0:
                SheetState expanded = SheetState.EXPANDED_Y;
                KeyEvent.Callback overlayFrameLayout = this.view;
                if (sheetState == expanded) {
                    // The overlay may be null in kind 0, so it is hidden only when present; 8 is
                    // View.GONE, which also removes it from layout.
                    if (overlayFrameLayout != null) {
                        ((View) overlayFrameLayout).setVisibility(8);
                    }
                    // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; in portrait the
                    // constraints are left unchanged.
                    if (((MapActivity) ((MultiRoleHelper) this.host).tertiary).getResources().getConfiguration().orientation == 2) {
                        ConstraintSetBuilder constraintSetBuilder = new ConstraintSetBuilder();
                        ConstraintLayout constraintLayout = (ConstraintLayout) ((MultiRoleHelper) this.host).secondary;
                        // Starts from the layout's current constraints, changes one connection and
                        // applies the result back to the same layout.
                        constraintSetBuilder.clone(constraintLayout);
                        // Ties view 2131296613 to the sheet's id using side codes 6 and 7 and an 8
                        // dp margin. The collapse branch replaces this link.
                        constraintSetBuilder.connect(2131296613, 6, this.sheet.getId(), 7, (int) UiUtils.dpToPx(8.0f));
                        constraintSetBuilder.applyTo(constraintLayout);
                    }
                    return;
                } else if (sheetState == SheetState.COLLAPSED_Y) {
                    if (overlayFrameLayout != null) {
                        ((View) overlayFrameLayout).setVisibility(0);
                    }
                    if (((MapActivity) ((MultiRoleHelper) this.host).tertiary).getResources().getConfiguration().orientation == 2) {
                        ConstraintSetBuilder constraintSetBuilder2 = new ConstraintSetBuilder();
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ((MultiRoleHelper) this.host).secondary;
                        constraintSetBuilder2.clone(constraintLayout2);
                        // Uses side code 6 on both ends with target id 0, replacing the link to
                        // the sheet made on expand.
                        constraintSetBuilder2.connect(2131296613, 6, 0, 6, (int) UiUtils.dpToPx(8.0f));
                        constraintSetBuilder2.applyTo(constraintLayout2);
                    }
                    ((SheetBackCallback) this.layout).remove();
                    // A barColorMode of 32 gives both bars one fixed color. Any other value gives
                    // them another color and also switches them to light mode through UiUtils.
                    if (this.barColorMode == 32) {
                        this.window.setStatusBarColor(Color.parseColor("#293439"));
                        this.window.setNavigationBarColor(Color.parseColor("#293439"));
                    } else {
                        this.window.setStatusBarColor(Color.parseColor("#e8eaed"));
                        this.window.setNavigationBarColor(Color.parseColor("#e8eaed"));
                        UiUtils.setLightStatusAndNavigationBars((MapActivity) ((MultiRoleHelper) this.host).tertiary, true);
                    }
                    // Clears a static UiUtils flag on every collapse, which is visible to every
                    // user of that class.
                    UiUtils.sReflectionAvailable = false;
                    // SheetButtonBinder sets icon 2131165490 when the sheet expands. On collapse,
                    // slot 0 switches to 2131165785 with the same 27 dp bounds and title tint.
                    this.button.setCompoundDrawableAt(AdminApi.loadDrawableResource((MapActivity) ((MultiRoleHelper) this.host).tertiary, (int) 2131165785), 0);
                    this.button.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(27.0f), (int) UiUtils.dpToPx(27.0f));
                    this.button.setCompoundTintColor(0, AppColors.titleColor);
                    ((MapActivity) ((MultiRoleHelper) this.host).tertiary).setupBackButton();
                    return;
                } else {
                    return;
                }
            default:
                SheetState expanded2 = SheetState.EXPANDED_Y;
                // In kind 1 the view field holds the activity; it is cast once here and used by
                // both branches.
                MapActivity activity = (MapActivity) this.view;
                // Kind 1 has no overlay, so expanding only re-anchors the view in landscape, using
                // the layout stored in the layout field.
                if (sheetState == expanded2) {
                    if (activity.getResources().getConfiguration().orientation == 2) {
                        ConstraintSetBuilder constraintSetBuilder3 = new ConstraintSetBuilder();
                        constraintSetBuilder3.clone((ConstraintLayout) this.layout);
                        constraintSetBuilder3.connect(2131296613, 6, this.sheet.getId(), 7, (int) UiUtils.dpToPx(8.0f));
                        constraintSetBuilder3.applyTo((ConstraintLayout) this.layout);
                    }
                } else if (sheetState == SheetState.COLLAPSED_Y) {
                    if (activity.getResources().getConfiguration().orientation == 2) {
                        ConstraintSetBuilder constraintSetBuilder4 = new ConstraintSetBuilder();
                        constraintSetBuilder4.clone((ConstraintLayout) this.layout);
                        constraintSetBuilder4.connect(2131296613, 6, 0, 6, (int) UiUtils.dpToPx(8.0f));
                        constraintSetBuilder4.applyTo((ConstraintLayout) this.layout);
                    }
                    ((SheetBackCallback) this.host).remove();
                    if (this.barColorMode == 32) {
                        this.window.setStatusBarColor(Color.parseColor("#293439"));
                        this.window.setNavigationBarColor(Color.parseColor("#293439"));
                    } else {
                        this.window.setStatusBarColor(Color.parseColor("#e8eaed"));
                        this.window.setNavigationBarColor(Color.parseColor("#e8eaed"));
                        UiUtils.setLightStatusAndNavigationBars(activity, true);
                    }
                    UiUtils.sReflectionAvailable = false;
                    this.button.setCompoundDrawableAt(AdminApi.loadDrawableResource(activity, (int) 2131165785), 0);
                    this.button.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(27.0f), (int) UiUtils.dpToPx(27.0f));
                    this.button.setCompoundTintColor(0, AppColors.titleColor);
                    activity.setupBackButton();
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * Kind 0 constructor. The view may be null, and the back callback is stored in layout.
     */
    public SheetStateCallback(MultiRoleHelper multiRoleHelper, View view, BottomSheetView bottomSheetView, SheetBackCallback sheetBackCallback, int i, Window window, CadenceButton cadenceButton) {
        this.kind = 0;
        this.host = multiRoleHelper;
        this.view = view;
        this.sheet = bottomSheetView;
        this.layout = sheetBackCallback;
        this.barColorMode = i;
        this.window = window;
        this.button = cadenceButton;
    }

    /**
     * Kind 1 constructor. The activity goes in view, the layout in layout and the back callback in
     * host.
     */
    public SheetStateCallback(MapActivity activity, ConstraintLayout constraintLayout, BottomSheetView bottomSheetView, SheetBackCallback sheetBackCallback, int i, Window window, CadenceButton cadenceButton) {
        this.kind = 1;
        this.view = activity;
        this.layout = constraintLayout;
        this.sheet = bottomSheetView;
        this.host = sheetBackCallback;
        this.barColorMode = i;
        this.window = window;
        this.button = cadenceButton;
    }
}
