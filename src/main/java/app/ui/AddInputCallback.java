/*
 * Handles the reply to the enabled-points request started by OpenInputClickListener. It hides the
 * loading view, then either opens a text entry or shows an information dialog. The entry is a
 * hidden CadenceEditText2 that is added to the container and clicked at once, so its bottom-sheet
 * handlers take over from there.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.admin.AdminApi;
import app.auth.PlaceDetails;
import app.auth.ResultListener;
import app.click.ClickHandler;
import app.host.HostActivity;
import app.parking.sheet.ViewHelpers;
import app.ui2.OptionDialog;

import com.google.android.gms.internal.ads.yb;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;

public final class AddInputCallback implements ResultListener {
    public final PlaceDetails state;
    public final CadenceLinearLayout container;
    public final GradientDrawable background;
    public final CadenceScrollView scrollView;
    public final CadenceButton button;
    public final ConstraintLayout layout;
    public final View view;
    public final HostActivity activity;

    public AddInputCallback(PlaceDetails state, GradientDrawable background, View view, ConstraintLayout layout, CadenceButton button, CadenceLinearLayout container, CadenceScrollView scrollView, HostActivity activity) {
        this.view = view;
        this.activity = activity;
        this.state = state;
        this.container = container;
        this.background = background;
        this.scrollView = scrollView;
        this.button = button;
        this.layout = layout;
    }

    @Override
    public final void onResult(short status, String body) {
        // The loading view is hidden on every reply, before the branch, so it never stays on
        // screen whatever the status.
        this.view.setVisibility(View.GONE);
        Context context = this.activity;
        // Boolean.parseBoolean is true only for the text "true" in any letter case. A null or
        // other body, or any status but 400, takes the dialog branch. For example, status 400 with
        // body "TRUE" opens the input.
        if (status == 400 && Boolean.parseBoolean(body)) {
            CadenceEditText2 editText = new CadenceEditText2(context);
            editText.setHint(context.getString(2131886813));
            // Matches the 300-character upper bound that PointsInputActionListener checks on
            // submit.
            editText.setMaxLength(300);
            ClickHandler openHandler = new ClickHandler(this, 1);
            editText.setOnBottomSheetOpen(openHandler);
            yb dismissHandler = new yb(this, editText, 3, false);
            editText.setOnBottomSheetDismiss(dismissHandler);
            // The handlers are attached before the view is added and clicked, so they are in place
            // when the click opens the bottom sheet.
            editText.setVisibility(View.GONE);
            container.addView(editText);
            editText.callOnClick();
        } else {
            OptionDialog dialog = new OptionDialog(context);
            dialog.icon = AdminApi.loadDrawableResource(context, 2131165929);
            dialog.title = context.getString(2131886797);
            dialog.message = context.getString(2131886798);
            dialog.show();
            // The shared stateByte is reset only on this branch; the input branch leaves it as it
            // is.
            ViewHelpers.stateByte = 0;
        }
    }
}
