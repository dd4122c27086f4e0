/*
 * Handles the reply to a points request. On status 400 it shows an information dialog and rebuilds
 * the points section at the end of the container: it removes the old views and calls
 * ViewHelpers.addPointsSection with the same views. Any status resets the shared
 * ViewHelpers.stateByte to 0.
 */
package app.ui;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.admin.AdminApi;
import app.auth.PlaceDetails;
import app.auth.ResultListener;
import app.host.HostActivity;
import app.parking.sheet.ViewHelpers;
import app.ui2.OptionDialog;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;

public final class RemoveRowsCallback implements ResultListener {
    public final PlaceDetails state;
    public final CadenceLinearLayout container;
    public final GradientDrawable background;
    public final CadenceScrollView scrollView;
    public final CadenceButton button;
    public final ConstraintLayout layout;
    public final View view;
    public final HostActivity activity;

    public RemoveRowsCallback(PlaceDetails state, GradientDrawable background, View view, ConstraintLayout layout, CadenceButton button, CadenceLinearLayout container, CadenceScrollView scrollView, HostActivity activity) {
        this.activity = activity;
        this.state = state;
        this.container = container;
        this.background = background;
        this.scrollView = scrollView;
        this.button = button;
        this.layout = layout;
        this.view = view;
    }

    @Override
    public final void onResult(short s2, String s3) {
        // Only status 400 triggers the dialog and the rebuild; other statuses only reset
        // stateByte.
        if (s2 == 400) {
            OptionDialog dialog = new OptionDialog(this.activity);
            dialog.icon = AdminApi.loadDrawableResource(this.activity, 2131166087);
            dialog.title = this.activity.getString(2131886807);
            dialog.message = this.activity.getString(2131886808);
            dialog.show();
            PlaceDetails state = this.state;
            int parking = state.count;
            CadenceLinearLayout container = this.container;
            // Drop the previously built section before it is built again
            if(parking > 0) {
                // Removes count * 2 + 2 children from the end. With count 3 and 20 children, rows
                // is 6 and the 8 views at index 12 to 19 are removed. The section must be the last
                // children of the container.
                int childCount = container.getChildCount();
                int rows = state.count * 2;
                container.removeViews(childCount - rows - 2, rows + 2);
            }
            else {
                // With a count of zero or less, the section is taken to be only the last child.
                container.removeViewAt(container.getChildCount() - 1);
            }

            GradientDrawable background = this.background;
            CadenceScrollView scrollView = this.scrollView;
            CadenceButton button = this.button;
            ConstraintLayout layout = this.layout;
            View view = this.view;
            PlaceDetails details = this.state;
            HostActivity activity = this.activity;
            // Rebuilds the section from the same place details and views that were used to build
            // it.
            ViewHelpers.addPointsSection(details, background, view, layout, button, container, scrollView, activity);
        }

        // Runs after the branch, so the shared flag is cleared whatever the status.
        ViewHelpers.stateByte = 0;
    }
}
