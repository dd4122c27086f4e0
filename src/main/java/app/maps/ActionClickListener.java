/*
 * Forwards a click to TimeSlotPanel.pickCloseTime. It passes the owner's picker panel, the owner's
 * slot and the view stored at construction, so the clicked view argument is ignored. The mode only
 * picks the completion handler: mode 0 passes an ActionHandler built with code 5, and every other
 * mode passes a NotificationHandler built with code 29.
 */
package app.maps;

import android.view.View;

import app.notify.NotificationHandler;
import app.ui4.ActionHandler;

public final class ActionClickListener implements View.OnClickListener {

   public final int mode;
   public final OpeningHoursClickListener owner;
   public final View view;


   public ActionClickListener(OpeningHoursClickListener owner, View view, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.view = view;
   }


   @Override
   public final void onClick(View clicked) {
      switch(this.mode) {
      case 0: {
         OpeningHoursClickListener owner = this.owner;
         TimeSlotPanel panel = owner.picker;
         ActionHandler handler = new ActionHandler(this, 5);
         View view = this.view;
         TimeSlotPanel.pickCloseTime(panel, owner.slot, view, handler);
         return;
      }
      default: {
         OpeningHoursClickListener owner = this.owner;
         TimeSlotPanel panel = owner.picker;
         NotificationHandler handler = new NotificationHandler(this, 29);
         View view = this.view;
         TimeSlotPanel.pickCloseTime(panel, owner.slot, view, handler);
         return;
      }
      }
   }
}
