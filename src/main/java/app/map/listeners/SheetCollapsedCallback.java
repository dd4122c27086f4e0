/*
 * Restores the map screen once the bottom sheet reports the COLLAPSED_Y state; other states are
 * ignored. On collapse it re-arms the anchor button unless an update is pending and cancels the
 * queued hide task. It also reconnects a view's start edge in landscape, drops the back callback
 * and recolours the system bars for day or night. Finally it resets the toggle button's icon and
 * shows the traffic slider again. The panel supplies the map activity whose root layout and
 * activity are changed.
 */
package app.map.listeners;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import app.admin.AdminApi;
import app.bottomsheet.OffsetListener;
import app.bottomsheet.SheetState;
import app.dimens.UiUtils;
import app.mapsheet.MapActivity;
import app.runner.TaggedRunnable;
import app.ui.SheetBackCallback;
import app.ui2.AppColors;
import com.velvitor.customviews.CadenceButton;
import app.constraint.ConstraintSetBuilder;

public final class SheetCollapsedCallback implements OffsetListener
{
    public final MapSheetClickListener panel;
    public final MapSheetClickListener panelClickListener;
    public final Handler handler;
    public final TaggedRunnable hideTask;
    public final SheetBackCallback overlay;
    /**
     * Compared with Configuration.UI_MODE_NIGHT_YES, so it must already be masked to the night
     * bits; any other value takes the light branch.
     */
    public final int nightMode;
    public final Window window;
    public final CadenceButton toggleButton;

    public SheetCollapsedCallback(MapSheetClickListener panel, MapSheetClickListener panelClickListener, Handler handler,
                                  TaggedRunnable hideTask, SheetBackCallback overlay, int nightMode,
                                  Window window, CadenceButton toggleButton)
    {
        this.panel = panel;
        this.panelClickListener = panelClickListener;
        this.handler = handler;
        this.hideTask = hideTask;
        this.overlay = overlay;
        this.nightMode = nightMode;
        this.window = window;
        this.toggleButton = toggleButton;
    }

    @Override
    public void onOffsetChanged(float[] offset, boolean[] isInterceptingTouch, SheetState state)
    {
        // The offset and touch arrays are not read; only the state matters.
        if (state == SheetState.COLLAPSED_Y)
        {
            final MapSheetClickListener panel = this.panel;

            // Update anchor button click listener
            if (!panel.pendingUpdate)
            {
                // Skipped while pendingUpdate is set, which leaves the anchor's current listener
                // in place.
                panel.anchorButton.setOnClickListener(this.panelClickListener);
            }

            // Removing hideTask stops a hide that was posted earlier from running after the sheet
            // has collapsed.
            this.handler.removeCallbacks(this.hideTask);

            MapActivity mapActivity = panel.map;

            // In landscape, connect the view's start to the parent's start with an 8dp margin
            if (mapActivity.activity.getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_LANDSCAPE)
            {
                ConstraintSetBuilder constraintSet = new ConstraintSetBuilder();
                // Cloning first copies the root layout's current constraints, so applyTo changes
                // only this one connection.
                constraintSet.clone(mapActivity.rootLayout);
                constraintSet.connect(2131296613, 6, 0, 6,
                        (int) UiUtils.dpToPx(8.0f));
                constraintSet.applyTo(mapActivity.rootLayout);
            }

            // Drop the back callback
            this.overlay.remove();

            // Status and nav bars coloring
            if (this.nightMode == Configuration.UI_MODE_NIGHT_YES)
            {
                this.window.setStatusBarColor(Color.parseColor("#293439"));
                this.window.setNavigationBarColor(Color.parseColor("#293439"));
            }
            else
            {
                this.window.setStatusBarColor(Color.parseColor("#e8eaed"));
                this.window.setNavigationBarColor(Color.parseColor("#e8eaed"));
                // Only the light branch switches the bars to light mode, to match the light bar
                // colour.
                UiUtils.setLightStatusAndNavigationBars(mapActivity.activity, true);
            }

            // Reset the toggle button
            UiUtils.sReflectionAvailable = false;
            Drawable mapCenter = AdminApi.loadDrawableResource(mapActivity.activity, 2131165785);
            this.toggleButton.setCompoundDrawableAt(mapCenter, 0);
            // Bounds are set after the drawable is swapped, so the new icon gets a 27dp square
            // size.
            this.toggleButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(27.0f), (int) UiUtils.dpToPx(27.0f));
            // The tint is applied last, to the drawable that was just placed at index 0.
            this.toggleButton.setCompoundTintColor(0, AppColors.titleColor);

            mapActivity.activity.setupBackButton();

            // Restore traffic slider
            View trafficSlider = mapActivity.rootLayout.findViewWithTag("trafficBanSlider");

            // The slider is looked up by tag and may not be in the layout, so a null result is
            // skipped.
            if (trafficSlider != null)
            {
                trafficSlider.setVisibility(View.VISIBLE);
            }
        }
    }
}
