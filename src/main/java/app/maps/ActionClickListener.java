package app.maps;

import android.view.View;

import app.notify.NotificationHandler;
import app.ui4.ActionHandler;

/**
 * Click handler for a row's time button. Both modes open the same close-time picker for the row's
 * item. They differ only in the callback passed to it.
 */
public final class ActionClickListener implements View.OnClickListener {

   public final int mode;
   public final TimeSlotRow owner;
   public final View view;


   public ActionClickListener(TimeSlotRow owner, View view, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.view = view;
   }


   @Override
   public final void onClick(View clicked) {
      switch(this.mode) {
      case 0: {
         TimeSlotRow owner = this.owner;
         TimeSlotPanel panel = owner.panel;
         ActionHandler handler = new ActionHandler(this, 5);
         View view = this.view;
         TimeSlotPanel.pickCloseTime(panel, owner.item, view, handler);
         return;
      }
      default: {
         TimeSlotRow owner = this.owner;
         TimeSlotPanel panel = owner.panel;
         NotificationHandler handler = new NotificationHandler(this, 29);
         View view = this.view;
         TimeSlotPanel.pickCloseTime(panel, owner.item, view, handler);
         return;
      }
      }
   }
}
