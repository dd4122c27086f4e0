/*
 * Handles a click in one of two ways, picked by which constructor built the listener. The activity
 * form shows a view and asks PointsApi to load points for the fuel type, handing an EditorHost
 * this listener, the bottom sheet and the fuel type. The handler form forwards the clicked button
 * and the fuel type to ActionHandler.onCategoryClicked.
 */
package app.maps;

import android.support.v4.media.session.PointsApi;
import android.view.KeyEvent;
import android.view.View;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.bottomsheet.BottomSheetView;
import com.velvitor.freeversion.activities.GoogleMapsRefuelingActivity;

import app.ui4.ActionHandler;

public final class RefuelClickListener implements View.OnClickListener {

    /**
     * Set to 0 by the activity constructor and 1 by the handler constructor; onClick casts target
     * and payload back to those types, so mode must match them, and any value other than 0 takes
     * the handler path.
     */
    public final int mode;
    public final KeyEvent.Callback target;
    public final short fuelType;
    public final Object payload;

    public RefuelClickListener(GoogleMapsRefuelingActivity target, short fuelType, BottomSheetView payload) {
        this.mode = 0;
        this.target = target;
        this.fuelType = fuelType;
        this.payload = payload;
    }

    public RefuelClickListener(ActionHandler payload, CadenceButton target, short fuelType) {
        this.mode = 1;
        this.payload = payload;
        this.target = target;
        this.fuelType = fuelType;
    }

    @Override
    public final void onClick(View view) {
        Object refuelPayload = payload;
        short fuelType = this.fuelType;
        KeyEvent.Callback target = this.target;

        switch (mode) {
            case 0:
                GoogleMapsRefuelingActivity host = (GoogleMapsRefuelingActivity) target;
                host.findViewById(2131296618).setVisibility(View.VISIBLE);
                PointsApi.loadPoints(host.activity, fuelType, true, true, new EditorHost(this, (BottomSheetView) refuelPayload, fuelType));
                break;
            default:
                ((ActionHandler) refuelPayload).onCategoryClicked((CadenceButton) target, fuelType);
        }
    }
}
