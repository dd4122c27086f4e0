/*
 * Reacts to a bottom sheet's state changes for several screens; kind chooses the screen and how
 * target and extra are cast. Kinds 0, 2 and 3 remove a SheetBackCallback on collapse and tidy up
 * their screen. Kinds 1 and 5 close a sliding panel and show a slider tagged trafficBanSlider on
 * collapse, and hide that slider in every other state. Kind 4 and the default case move views so
 * they follow the sheet in landscape. A kind that does not match the objects passed in fails with
 * ClassCastException.
 */
package app.ui4;

import app.constraint.ConstraintSetBuilder;

import android.view.View;

import app.bottomsheet.OffsetListener;
import app.bottomsheet.SheetState;
import app.dimens.UiUtils;
import app.map.listeners.MapSheetClickListener;
import app.mapsheet.MapActivity;
import app.mapsheet.SlidingPanelLayout;
import app.maps.MenuClickListener;
import app.maps.StationSheetBuilder;
import app.ui.SheetBackCallback;
import com.velvitor.customviews.bottomsheet.BottomSheetView;
import com.velvitor.freeversion.activities.GoogleMapsCarTransporter;
import com.velvitor.freeversion.activities.GoogleMapsCzechActivity;
import com.velvitor.freeversion.activities.GoogleMapsMytoActivity;
import com.velvitor.freeversion.activities.GoogleMapsRefuelingActivity;
import com.velvitor.paidversion.GoogleMapsOK;

public final class SheetStateCallback implements OffsetListener {
   /**
    * This selects the branch in onOffsetChanged; any value other than 0 to 5, negatives included,
    * reaches the default branch.
    */
   public final int kind;
   public final Object target;
   public final Object extra;

   public SheetStateCallback(int kind, Object target, Object extra) {
      this.kind = kind;
      this.target = target;
      this.extra = extra;
   }

   @Override
   public void onOffsetChanged(float[] offsets, boolean[] flags, SheetState state) {
      SheetState expanded = SheetState.EXPANDED_Y;
      SheetState collapsed = SheetState.COLLAPSED_Y;
      Object extra = this.extra;
      Object target = this.target;
      // States other than EXPANDED_Y and COLLAPSED_Y are ignored, except by kinds 1 and 5, which
      // act on every state that is not collapsed.
      switch(this.kind) {
      // On collapse, this removes the back handler, stops the location updates and clears the
      // screen's items.
      case 0:
         if (state == collapsed) {
            ((SheetBackCallback)extra).remove();
            TrafficBanScreen screen = (TrafficBanScreen)target;
            screen.screen.helper.stopLocationUpdates();
            screen.items.clear();
         }
         break;
      case 1: {
         GoogleMapsCarTransporter carTransporter = (GoogleMapsCarTransporter)target;
         // On collapse the panel is closed and the slider is shown again; any other state hides
         // it, so it stays hidden while the sheet is open.
         if (state == collapsed) {
            ((SlidingPanelLayout)extra).setExpanded(false);
            int initialValue = GoogleMapsCarTransporter.INITIAL_VALUE;
            View slider = carTransporter.rootLayout.findViewWithTag("trafficBanSlider");
            // The slider may be absent from the layout, hence the null check.
            if (slider != null) {
               slider.setVisibility(View.VISIBLE);
            }
         } else {
            int initialValue = GoogleMapsCarTransporter.INITIAL_VALUE;
            View slider = carTransporter.rootLayout.findViewWithTag("trafficBanSlider");
            if (slider != null) {
               slider.setVisibility(View.GONE);
            }
         }
         break;
      }
      case 2:
         if (state == collapsed) {
            ((SheetBackCallback)extra).remove();
            // The fade view fades out and the toggle's click listener is cleared, so the toggle
            // does nothing until a new listener is set.
            MenuClickListener markerSheet = (MenuClickListener)target;
            markerSheet.fadeView.animate().alpha(0.0F);
            markerSheet.toggleButton.setOnClickListener(null);
            int defaultIndex = GoogleMapsCzechActivity.DEFAULT_INDEX;
            GoogleMapsCzechActivity czechActivity = (GoogleMapsCzechActivity) markerSheet.host;
            // 2 is Configuration.ORIENTATION_LANDSCAPE. Only in landscape is the view's start side
            // pinned back to the parent start with an 8dp margin.
            if (czechActivity.activity.getResources().getConfiguration().orientation == 2) {
               ConstraintSetBuilder constraints = new ConstraintSetBuilder();
               constraints.clone(czechActivity.rootLayout);
               constraints.connect(2131296613, 6, 0, 6, (int)UiUtils.dpToPx(8.0F));
               constraints.applyTo(czechActivity.rootLayout);
            }
         }
         break;
      case 3:
         if (state == collapsed) {
            ((SheetBackCallback)extra).remove();
            // These are the same steps as kind 2, with the host cast to GoogleMapsMytoActivity.
            MenuClickListener markerSheet = (MenuClickListener)target;
            markerSheet.fadeView.animate().alpha(0.0F);
            markerSheet.toggleButton.setOnClickListener(null);
            int defaultValue = GoogleMapsMytoActivity.DEFAULT_VALUE;
            GoogleMapsMytoActivity mytoActivity = (GoogleMapsMytoActivity) markerSheet.host;
            if (mytoActivity.activity.getResources().getConfiguration().orientation == 2) {
               ConstraintSetBuilder constraints = new ConstraintSetBuilder();
               constraints.clone(mytoActivity.rootLayout);
               constraints.connect(2131296613, 6, 0, 6, (int)UiUtils.dpToPx(8.0F));
               constraints.applyTo(mytoActivity.rootLayout);
            }
         }
         break;
      case 4: {
         StationSheetBuilder stationSheet = (StationSheetBuilder)target;
         // In landscape, expanding attaches the start side of two views to the sheet's end so they
         // sit beside it, and collapsing attaches them back to the parent start. Both use an 8dp
         // margin.
         if (state == expanded) {
            GoogleMapsRefuelingActivity activity = (GoogleMapsRefuelingActivity)stationSheet.host.target;
            int defaultValue = GoogleMapsRefuelingActivity.DEFAULT_VALUE;
            if (activity.activity.getResources().getConfiguration().orientation == 2) {
               ConstraintSetBuilder constraints = new ConstraintSetBuilder();
               constraints.clone(((GoogleMapsRefuelingActivity)stationSheet.host.target).rootLayout);
               BottomSheetView sheetView = (BottomSheetView)extra;
               constraints.connect(2131296624, 6, sheetView.getId(), 7, (int)UiUtils.dpToPx(8.0F));
               constraints.connect(2131296613, 6, sheetView.getId(), 7, (int)UiUtils.dpToPx(8.0F));
               constraints.applyTo(((GoogleMapsRefuelingActivity)stationSheet.host.target).rootLayout);
            }
         } else if (state == collapsed) {
            GoogleMapsRefuelingActivity activity = (GoogleMapsRefuelingActivity)stationSheet.host.target;
            int defaultValue = GoogleMapsRefuelingActivity.DEFAULT_VALUE;
            if (activity.activity.getResources().getConfiguration().orientation == 2) {
               ConstraintSetBuilder constraints = new ConstraintSetBuilder();
               constraints.clone(((GoogleMapsRefuelingActivity)stationSheet.host.target).rootLayout);
               constraints.connect(2131296624, 6, 0, 6, (int)UiUtils.dpToPx(8.0F));
               constraints.connect(2131296613, 6, 0, 6, (int)UiUtils.dpToPx(8.0F));
               constraints.applyTo(((GoogleMapsRefuelingActivity)stationSheet.host.target).rootLayout);
            }
         }
         break;
      }
      case 5: {
         // This is the same panel and slider behaviour as kind 1, for GoogleMapsOK.
         GoogleMapsOK mapsActivity = (GoogleMapsOK)target;
         if (state == collapsed) {
            ((SlidingPanelLayout)extra).setExpanded(false);
            int defaultState = GoogleMapsOK.DEFAULT_STATE;
            View slider = mapsActivity.rootLayout.findViewWithTag("trafficBanSlider");
            if (slider != null) {
               slider.setVisibility(View.VISIBLE);
            }
         } else {
            int defaultState = GoogleMapsOK.DEFAULT_STATE;
            View slider = mapsActivity.rootLayout.findViewWithTag("trafficBanSlider");
            if (slider != null) {
               slider.setVisibility(View.GONE);
            }
         }
         break;
      }
      default:
         // The default branch acts only on the first expansion: in landscape it moves the view
         // beside the sheet, and then it unregisters itself.
         if (state == expanded) {
            MapSheetClickListener mapListener = (MapSheetClickListener)target;
            MapActivity map = mapListener.map;
            int defaultState = GoogleMapsOK.DEFAULT_STATE;
            int orientation = map.activity.getResources().getConfiguration().orientation;
            BottomSheetView sheetView = (BottomSheetView)extra;
            if (orientation == 2) {
               ConstraintSetBuilder constraints = new ConstraintSetBuilder();
               MapActivity sheetMap = mapListener.map;
               constraints.clone(sheetMap.rootLayout);
               constraints.connect(2131296613, 6, sheetView.getId(), 7, (int)UiUtils.dpToPx(8.0F));
               constraints.applyTo(sheetMap.rootLayout);
            }

            // The removal happens in either orientation, so a portrait expansion also ends this
            // callback, and later landscape expansions are not handled by it.
            sheetView.removeListener(this);
         }
      }

   }
}
