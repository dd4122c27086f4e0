/*
 * Reacts once, when the bottom sheet reaches EXPANDED_Y, and then hands later offsets to a
 * ContentListener. On expansion it fades the panel in and rewires the action button to
 * ButtonActionListener kind 7 with a 27 dp warning-tinted icon. It also adjusts the layout in
 * landscape and hides the traffic ban slider if one exists. All other states are ignored.
 */
package app.route.ui;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.admin.AdminApi;
import app.bottomsheet.OffsetListener;
import app.bottomsheet.SheetState;
import app.cadence.ButtonActionListener;
import app.constraint.ConstraintSetBuilder;
import app.dimens.UiUtils;
import app.ui.SheetBackCallback;
import app.ui2.AppColors;

import com.velvitor.R;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

public final class SheetExpandListener implements OffsetListener {

    public final TrafficBanSheet host;
    public final CadenceButton actionButton;
    public final BottomSheetView sheet;
    public final RouteGroup session;
    public final View panel;
    public final SheetBackCallback model;

    public SheetExpandListener(TrafficBanSheet host,
                               View panel,
                               CadenceButton actionButton,
                               BottomSheetView sheet,
                               RouteGroup session,
                               SheetBackCallback model) {
        this.host = host;
        this.panel = panel;
        this.actionButton = actionButton;
        this.sheet = sheet;
        this.session = session;
        this.model = model;
    }

    @Override
    public void onOffsetChanged(float[] floats, boolean[] booleans, SheetState state) {
        if (state == SheetState.EXPANDED_Y) {

            panel.animate().alpha(1);
            actionButton.setOnClickListener(new ButtonActionListener(this, 7));
            actionButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(host.activity, R.drawable.icon_kama_top), 0);
            actionButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(27), (int) UiUtils.dpToPx(27));
            actionButton.setCompoundTintColor(0, AppColors.warningColor);

            if (host.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                // In landscape the sheet takes 40% of the width and the panel is placed to its right.
                ViewGroup.LayoutParams params1 = sheet.getLayoutParams();
                // Width 0 is ConstraintLayout's match-constraint size, which the percent width
                // below needs in order to take effect.
                params1.width = 0;
                sheet.setLayoutParams(params1);

                ConstraintSetBuilder constraintSet = new ConstraintSetBuilder();
                // Cloning copies the root's current constraints. applyTo then changes only the
                // sheet's width and the panel's start edge, placed 8 dp after the sheet's end.
                constraintSet.clone(host.rootLayout);

                constraintSet.constrainPercentWidth(sheet.getId(), 0.4f);
                constraintSet.connect(panel.getId(), ConstraintLayout.LayoutParams.START, sheet.getId(), ConstraintLayout.LayoutParams.END, (int) UiUtils.dpToPx(8));

                constraintSet.applyTo(host.rootLayout);
            }


            View slider = host.rootLayout.findViewWithTag("trafficBanSlider");
            // The slider is found by tag and may be absent.
            if (slider != null) slider.setVisibility(View.GONE);

            // Removing this listener before adding the ContentListener keeps this setup from
            // running again on later EXPANDED_Y offsets.
            sheet.removeListener(this);
            sheet.addListener(new ContentListener(this, 0));
        }
    }

}
