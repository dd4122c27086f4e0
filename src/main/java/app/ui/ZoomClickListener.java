/*
 * Handles clicks on `MapActivity` map controls, with `type` choosing the action. Type 0 opens a
 * `FreeAddPointScreen` for the activity. Type 1 reapplies the current camera target, zoom and tilt
 * with bearing 0. Type 2, and any other type, build a camera position one zoom level above or
 * below the current one and pass it with 200 and a `CameraAnimCallback`. After either zoom, a
 * clicked locate button is reset to unclicked, with a new icon and the warning tint.
 */
package app.ui;

import android.view.View;

import app.anim.CameraAnimCallback;
import common.Preconditions;
import app.mapsheet.MapActivity;
import app.camera.CameraUpdates;
import app.ui2.AppColors;
import app.ui2.FreeAddPointScreen;
import com.google.android.gms.internal.ads.yb;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.velvitor.customviews.CadenceButton;

public final class ZoomClickListener implements View.OnClickListener {
    public final int type;
    public final MapActivity activity;

    public ZoomClickListener(MapActivity mapActivity, int i) {
        this.type = i;
        this.activity = mapActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // This listener does not keep the new screen object.
                new FreeAddPointScreen(this.activity);
                return;
            case 1:
                MapActivity mapActivity = this.activity;
                CameraPosition cameraPosition = mapActivity.googleMap.p();
                LatLng target = cameraPosition.target;
                // A null target throws here with this message, before any camera position is
                // built.
                Preconditions.checkNotNull(target, "location must not be null.");
                // Same view with the bearing reset so the map faces north
                CameraPosition northUp = new CameraPosition(target, cameraPosition.zoom, cameraPosition.tilt, 0.0f);
                mapActivity.googleMap.j(CameraUpdates.newCameraPosition(northUp));
                return;
            case 2:
                MapActivity mapActivity2 = this.activity;
                yb ybVar = mapActivity2.googleMap;
                // The zoom is derived from the current value, so 12.0 becomes 13.0. Target, tilt
                // and bearing are carried over unchanged from `googleMap`.
                ybVar.k(CameraUpdates.newCameraPosition(new CameraPosition(ybVar.p().target, mapActivity2.googleMap.p().zoom + 1.0f, mapActivity2.googleMap.p().tilt, mapActivity2.googleMap.p().bearing)), 200, new CameraAnimCallback(19));
                CadenceButton cadenceButton = mapActivity2.locateButton;
                // The locate button's icon, tint and clicked flag change only when it is currently
                // clicked; otherwise the button is left as it is.
                if (cadenceButton.clicked) {
                    cadenceButton.setCompoundDrawableRes(2131165798);
                    mapActivity2.locateButton.setCompoundTintColor(0, AppColors.warningColor);
                    mapActivity2.locateButton.setClicked(false);
                    return;
                }
                return;
            default:
                MapActivity mapActivity3 = this.activity;
                yb ybVar2 = mapActivity3.googleMap;
                // Mirrors type 2 with zoom lowered by one, so 12.0 becomes 11.0. Every type other
                // than 0, 1 and 2 takes this branch.
                ybVar2.k(CameraUpdates.newCameraPosition(new CameraPosition(ybVar2.p().target, mapActivity3.googleMap.p().zoom - 1.0f, mapActivity3.googleMap.p().tilt, mapActivity3.googleMap.p().bearing)), 200, new CameraAnimCallback(19));
                CadenceButton cadenceButton2 = mapActivity3.locateButton;
                if (cadenceButton2.clicked) {
                    cadenceButton2.setCompoundDrawableRes(2131165798);
                    mapActivity3.locateButton.setCompoundTintColor(0, AppColors.warningColor);
                    mapActivity3.locateButton.setClicked(false);
                    return;
                }
                return;
        }
    }
}
