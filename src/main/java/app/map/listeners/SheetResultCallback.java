/*
 * Receives a status code and a body, removes the progress bar, then rewires the buttons through
 * SheetClickListener. The secondary button, and in one case the primary button too, then opens
 * either the sheet flow or an info dialog.
 */
package app.map.listeners;

import app.auth.ResultListener;
import app.dimens.UiUtils;
import app.mapsheet.DropdownMenu;
import app.ui2.AppColors;

import android.widget.ProgressBar;

import com.google.android.gms.maps.model.LatLng;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.paidversion.GoogleMapsOK;

public final class SheetResultCallback implements ResultListener {
    public final MapInfoSheet host;
    public final CadenceConstraintLayout container;
    public final ProgressBar progressBar;
    public final CadenceButton primaryButton;
    public final CadenceButton secondaryButton;
    public final DropdownMenu mapState;
    public final LatLng location;

    public SheetResultCallback(MapInfoSheet host, CadenceConstraintLayout container, ProgressBar progressBar, CadenceButton primaryButton, CadenceButton secondaryButton, DropdownMenu mapState, LatLng location) {
        this.host = host;
        this.container = container;
        this.progressBar = progressBar;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.mapState = mapState;
        this.location = location;
    }

    @Override
    public final void onResult(short statusCode, String body) {
        this.container.removeView(this.progressBar);
        // Only status 400 with a body that Boolean.parseBoolean reads as true (any letter case,
        // and null gives false) takes this branch. For example, 400 with "TRUE" removes the
        // primary button and gives the secondary button kind 0, while 200 with "true" goes to the
        // else branch.
        if (statusCode == 400 && Boolean.parseBoolean(body)) {
            this.container.removeView(this.primaryButton);
            this.secondaryButton.setOnClickListener(new SheetClickListener(this, 0));
        } else {
            CadenceButton cadenceButton = this.primaryButton;
            GoogleMapsOK googleMapsOK = this.host.mapActivity;
            cadenceButton.setCompoundDrawableBounds(0, (int) com.google.android.libraries.places.internal.b_2.b(googleMapsOK.activity, 2131165930, cadenceButton, 0, 48.0f), (int) UiUtils.dpToPx(48.0f));
            this.primaryButton.setCompoundTintColor(0, AppColors.subtitleColor);
            this.secondaryButton.setOnClickListener(new SheetClickListener(this, 1));
            // This must run after the line above, so the primary button copies the kind 1 listener
            // just set rather than an older one.
            this.primaryButton.setOnClickListener(this.secondaryButton.getOnClickListener());
        }
    }
}
