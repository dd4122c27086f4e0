/*
 * One ActivityResultCallback type serves both launchers of LocationPermissionActivity, and kind
 * chooses how the result is read. Kind 0 takes the permission map and, for each pending
 * LocationHolder, starts location updates when fine location was granted or shows the rationale
 * otherwise. Any other kind takes an ActivityResult and starts updates for each registered
 * LocationLifecycleObserver. In both paths updates are started only when the presenter's attached
 * flag is false.
 */
package app.location;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;
import java.util.Map;

import location.BottomSheetPresenter;
import location.LocationLifecycleObserver;
import location.LocationHolder;
import location.LocationListener;

public final class PermissionResultHandler implements ActivityResultCallback {

  /**
   * 0 reads a multiple-permissions result; every other value is treated as an intent-sender
   * result.
   */
  public final int kind;
  public final LocationPermissionActivity activity;

  public PermissionResultHandler(LocationPermissionActivity activity1, int kind1) {
    kind = kind1;
    activity = activity1;
  }

  @Override
  public final void onActivityResult(Object p1) {
    int i = kind;
    switch (i) {
      case 0: {
        Map permissions = (Map) p1;
        for (LocationHolder locationHolder : (ArrayList<LocationHolder>) activity.locationRequests) {
          Boolean defaultValue = Boolean.FALSE;
          // getOrDefault makes a permission absent from the map count as not granted.
          Boolean fineGranted = (Boolean) permissions.getOrDefault(
              "android.permission.ACCESS_FINE_LOCATION", defaultValue);
          Boolean coarseGranted = (Boolean) permissions.getOrDefault(
              "android.permission.ACCESS_COARSE_LOCATION", defaultValue);
          BottomSheetPresenter presenter = locationHolder.controller;
          if (fineGranted != null && fineGranted) {
            LocationListener listener = (LocationListener) presenter.locationListener;
            if (!presenter.attached) {
              presenter.startLocationUpdates(listener);
            }
          } else if (coarseGranted != null && coarseGranted) {
            LocationListener listener = (LocationListener) presenter.locationListener;
            BottomSheetPresenter.showLocationRationale(presenter, listener);
          } else {
            LocationListener listener = (LocationListener) presenter.locationListener;
            BottomSheetPresenter.showLocationRationale(presenter, listener);
          }
        }
      }
      return;
      default:
        ActivityResult activityResult = (ActivityResult)p1;
        LocationPermissionActivity locationPermissionActivity = activity;
        // The switch has only a default case, so every result code, cancellation included, starts
        // updates the same way.
        switch (activityResult.getResultCode()){
          default:
            for (LocationLifecycleObserver holder : (ArrayList<LocationLifecycleObserver>) locationPermissionActivity.listeners) {
              BottomSheetPresenter controller = holder.controller;
              LocationListener filter = (LocationListener) controller.locationListener;
              if(!controller.attached){
                controller.startLocationUpdates(filter);
              }
            }
            break;
        }
        break;
    }
  }
}
