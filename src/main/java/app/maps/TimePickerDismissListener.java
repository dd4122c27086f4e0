/*
 * Runs when a time-picker dialog closes. It converts the picker's hour and minute into seconds of
 * the day, hands that value to timeSink and refreshes the target TextView. It then joins every
 * TimeSlot of the owner panel and passes the result to AdminApi.updatePoint under "opening_hours".
 * Mode 0 treats value as a ChecklistItem and redraws an action-button time range; any other mode
 * treats value as a TimeSlot and redraws a day card's two-line label. The label and request are
 * built after selectTime returns.
 */
package app.maps;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import app.admin.AdminApi;
import app.auth.ChecklistItem;
import app.auth.TimeSlot;
import app.cadence.ShortStringHandler;
import app.dimens.UiUtils;
import app.legacy.ObjectWrapper;
import app.layout.ConstraintHelper;
import app.ui2.AppColors;
import app.ui2.SpannableBuilder;

public final class TimePickerDismissListener implements DialogInterface.OnDismissListener {

   /**
    * mode decides how value and target are read: 0 expects a ChecklistItem and a plain time label,
    * and other modes expect a TimeSlot and a day label whose tag holds its weekday index.
    */
   public final int mode;
   public final TimeSlotPanel owner;
   public final SlotSelectionCallback timeSink;
   public final TimePicker picker;
   public final View target;
   public final Object value;


   public TimePickerDismissListener(TimeSlotPanel owner, SlotSelectionCallback timeSink, TimePicker picker, View target, Object value, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.timeSink = timeSink;
      this.picker = picker;
      this.target = target;
      this.value = value;
   }


   @Override
   public final void onDismiss(DialogInterface dialog) {
      switch(this.mode) {
      case 0: {
         TimePicker picker = this.picker;
         // Seconds of the day, e.g. 18:45 gives 18*3600 + 45*60 = 67500; the seconds part is
         // always zero.
         int hourSeconds = picker.getHour() * 3600;
         int time = picker.getMinute() * 60 + hourSeconds;
         this.timeSink.selectTime(time);
         TextView target = (TextView)this.target;
         TimeSlotPanel owner = this.owner;
         boolean is24HourFormat = DateFormat.is24HourFormat(owner.context);
         ChecklistItem item = (ChecklistItem)this.value;
         if(is24HourFormat) {
            target.setText(OpeningHoursViews.formatTime24Hour(item.openTime) + "-" + OpeningHoursViews.formatTime24Hour(item.closeTime));
         } else {
            target.setText(OpeningHoursViews.formatTime12Hour(item.openTime) + "-" + OpeningHoursViews.formatTime12Hour(item.closeTime));
         }

         target.setTextColor(AppColors.strokeColor);
         // Serialize all slots as a JSON-like array and send them to the server.
         StringBuilder builder = new StringBuilder("[");
         int index = 0;
         while(true) {
            TimeSlot[] slots = (TimeSlot[])owner.slots;
            if(index >= slots.length) {
               break;
            }

            builder.append(slots[index].toString());
            index++;
            if(index != slots.length) {
               builder.append(",");
            }
         }

         String json = builder.append("]").toString();
         AdminApi.updatePoint(new ShortStringHandler(23), owner.context, owner.title, "opening_hours", json, "car_transporter");
         return;
      }
      default: {
         TimePicker picker = this.picker;
         int hourSeconds = picker.getHour() * 3600;
         int time = picker.getMinute() * 60 + hourSeconds;
         this.timeSink.selectTime(time);
         TextView target = (TextView)this.target;
         // The tag set in OpeningHoursViews.createViews is zero-based, so adding 1 gives the
         // weekday code used there for the day name. A target without an Integer tag throws here.
         String dayLabel = UiUtils.getStringForCode(((Integer)target.getTag()).intValue() + 1).concat("\n");
         TimeSlot slot = (TimeSlot)this.value;
         int start = slot.startTime;
         TimeSlotPanel owner = this.owner;
         String hours;
         int color;
         // Same -1 rule as the cards, but the missing-hours case uses a hard-coded literal instead
         // of the string resource, and hours follow the device's 12- or 24-hour setting.
         if(start != -1 && slot.endTime != -1) {
            hours = DateFormat.is24HourFormat(owner.context)
                  ? OpeningHoursViews.formatTime24Hour(slot.startTime) + "-" + OpeningHoursViews.formatTime24Hour(slot.endTime)
                  : OpeningHoursViews.formatTime12Hour(slot.startTime) + "-" + OpeningHoursViews.formatTime12Hour(slot.endTime);
            color = AppColors.strokeColor;
         } else {
            color = AppColors.hintColor;
            hours = "Неизвестно";
         }

         ObjectWrapper text = ConstraintHelper.append(new ObjectWrapper(5), dayLabel);
         SpannableBuilder spannable = new SpannableBuilder(text, hours);
         spannable.textSize = 13;
         spannable.color = color;
         target.setText((Editable)spannable.build().getEditable());
         StringBuilder builder = new StringBuilder("[");
         int index = 0;
         while(true) {
            TimeSlot[] slots = (TimeSlot[])owner.slots;
            if(index >= slots.length) {
               break;
            }

            builder.append(slots[index].toString());
            index++;
            if(index != ((TimeSlot[])owner.slots).length) {
               builder.append(",");
            }
         }

         String json = builder.append("]").toString();
         // Same join and update as mode 0, differing only in handler code 26.
         AdminApi.updatePoint(new ShortStringHandler(26), owner.context, owner.title, "opening_hours", json, "car_transporter");
         return;
      }
      }
   }
}
