/*
 * Builds the views for an opening-hours section in one of two forms chosen by constructor: a
 * horizontally scrolling row of day cards from a TimeSlot array, or a single card showing a
 * message. Both forms return the base TextItemBuilder's first view followed by the built content,
 * but a null or empty slot array yields no views at all. Each day card shows the day name or, for
 * today, a status against the current time, then the slot's hours, two action buttons from
 * createActionButton and an optional break badge. The static formatters turn seconds of the day
 * into clock strings; TimePickerDismissListener also uses them to refresh these labels.
 */
package app.maps;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceHorizontalScrollView;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceTextView;

import java.time.LocalDateTime;
import java.time.LocalTime;

import pl.looksoft.shadowlib.ShadowLayout;

import app.auth.ChecklistItem;
import app.auth.EffectUtils;
import app.auth.TimeSlot;
import app.constraint.ConstraintSetBuilder;
import app.dimens.UiUtils;
import app.fonts.FontLoader;
import app.legacy.ObjectWrapper;
import app.mapsheet.LayoutReadyListener;
import app.model.TextItemBuilder;
import app.layout.ConstraintHelper;
import app.ui2.AppColors;
import app.ui2.SpannableBuilder;

public class OpeningHoursViews extends TextItemBuilder {
   /**
    * Selects the createViews branch: 0 means data is a TimeSlot array and 1 means it is a
    * CharSequence. data is cast according to this value, so the two must stay paired as the
    * constructors set them.
    */
   public final int variant;
   public final Object data;


   /**
    * Slot-array form. Each array index maps to a weekday, with index 0 the day whose ISO value is
    * 1 (Monday), because createViews compares index + 1 to today's day of week.
    */
   public OpeningHoursViews(Context context, TimeSlot[] slots) {
      super(context, context.getString(2131886184));
      this.variant = 0;
      this.data = slots;
   }


   /**
    * Message form. A null or empty message is replaced by a fallback string resource when the
    * views are built.
    */
   public OpeningHoursViews(Context context, CharSequence message) {
      super(context, context.getString(2131886305));
      this.variant = 1;
      this.data = message;
   }


   // Formats seconds of the day as "h:mm AM" / "h:mm PM".
   public static String formatTime12Hour(int seconds) {
      // ofSecondOfDay throws DateTimeException outside 0 to 86399, and leftover seconds are
      // dropped. For example, 0 gives hour 0 and " AM", then hour 12, so "12:00 AM"; 43200 gives
      // hour 12, " PM", 0, then 12, so "12:00 PM"; 49500 is 13:45, so "1:45 PM".
      LocalTime time = LocalTime.ofSecondOfDay(seconds);
      int hour = time.getHour();
      int minute = time.getMinute();
      String suffix;
      if(hour < 12) {
         suffix = " AM";
      } else {
         suffix = " PM";
         hour -= 12;
      }

      if(hour == 0) {
         hour = 12;
      }

      return hour + ":" + padTwoDigits(minute) + suffix;
   }


   /**
    * Adds a single leading zero below 10, e.g. 7 gives "07" while 30 stays "30". It is fed hours
    * and minutes taken from LocalTime, which are never negative.
    */
   public static String padTwoDigits(int value) {
      String prefix;
      if(value < 10) {
         prefix = "0";
      } else {
         prefix = "";
      }

      return prefix + value;
   }


   // Formats seconds of the day as "HH:mm".
   public static String formatTime24Hour(int seconds) {
      // Same range rule as formatTime12Hour. For example, 32700 seconds is 9:05 and gives "09:05",
      // and 86399 gives "23:59".
      LocalTime time = LocalTime.ofSecondOfDay(seconds);
      return padTwoDigits(time.getHour()) + ":" + padTwoDigits(time.getMinute());
   }


   /**
    * The base builder's first view comes first in every non-empty result, so callers get a title
    * followed by content.
    */
   @Override
   public View[] createViews(CadenceLinearLayout layout) {
      Object data = this.data;
      Context context = super.context;
      switch(this.variant) {
      case 0: {
         TimeSlot[] slots = (TimeSlot[])data;
         View[] views;
         // Without slots the whole section, title included, is dropped rather than showing an
         // empty row.
         if(slots != null && slots.length != 0) {
            LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(-1, -2);
            scrollParams.topMargin = (int)UiUtils.dpToPx(7.0F);
            CadenceHorizontalScrollView scrollView = new CadenceHorizontalScrollView(context);
            scrollView.setId(View.generateViewId());
            scrollView.setPadding((int)UiUtils.dpToPx(8.0F), 0, (int)UiUtils.dpToPx(8.0F), (int)UiUtils.dpToPx(12.0F));
            scrollView.setBackgroundColorTint(0);
            scrollView.setScrollBarSize(45);
            scrollView.setLayoutParams(scrollParams);
            // One shadow wraps the entire row of cards; each break badge and action button gets
            // its own shadow inside it.
            ShadowLayout shadow = new ShadowLayout(context);
            shadow.setId(View.generateViewId());
            shadow.setShadowBlur(UiUtils.dpToPx(4.0F));
            shadow.setShadowDy(UiUtils.dpToPx(2.0F));
            shadow.setShadowColor(AppColors.dividerColor);
            CadenceLinearLayout row = new CadenceLinearLayout(context);
            row.setDividerSize((int)UiUtils.dpToPx(4.0F), 0);
            row.setShowDividers(2);
            row.setPadding(0, 0, 0, (int)UiUtils.dpToPx(12.0F));
            row.setBackgroundColorTint(0);
            // Read once before the loop so every card is compared with the same instant.
            LocalDateTime now = LocalDateTime.now();

            for(int index = 0; index < slots.length; index++) {
               TimeSlot slot = slots[index];
               CadenceConstraintLayout cell = new CadenceConstraintLayout(context);
               cell.setBackgroundColorTint(0);
               // breakTime supplies the small badge. Its open and close seconds are shown in
               // 24-hour form, and the badge is set to GONE unless its state is 1.
               ChecklistItem breakTime = slot.breakTime;
               ShadowLayout breakShadow = new ShadowLayout(context);
               breakShadow.setId(View.generateViewId());
               breakShadow.setShadowDy(UiUtils.dpToPx(2.0F));
               breakShadow.setShadowBlur(UiUtils.dpToPx(4.0F));
               int dividerColor = AppColors.dividerColor;
               breakShadow.setShadowColor(dividerColor);
               CadenceTextView breakView = new CadenceTextView(context);
               breakView.setTextSize(12.0F);
               int shadowColor = AppColors.shadowColor;
               breakView.setTextColor(shadowColor);
               breakView.setTypeface(FontLoader.getFont(context, 2131230736));
               breakView.setPadding((int)UiUtils.dpToPx(7.0F), (int)UiUtils.dpToPx(3.0F), (int)UiUtils.dpToPx(4.0F), (int)UiUtils.dpToPx(3.0F));
               int tintColor = AppColors.tintColor;
               breakView.setBackgroundColorTint(tintColor);
               breakView.setCornersRadius(UiUtils.dpToPx(4.0F));
               breakView.setText("* " + formatTime24Hour(breakTime.openTime) + "-" + formatTime24Hour(breakTime.closeTime));
               if(breakTime.state != 1) {
                  breakShadow.setVisibility(8);
               }

               CadenceLinearLayout card = new CadenceLinearLayout(context);
               card.setId(View.generateViewId());
               card.setOrientation(1);
               card.setBackgroundColorTint(tintColor);
               card.setCornersRadius(UiUtils.dpToPx(4.0F));
               card.setPadding((int)UiUtils.dpToPx(8.0F));
               CadenceTextView dayView = new CadenceTextView(context);
               // A value of -1 in either startTime or endTime marks a day with no known hours.
               // Such cards show a fallback string in the hint colour instead of a range.
               boolean hasHours = slot.startTime != -1 && slot.endTime != -1;

               // ISO weekday numbering runs from Monday as 1 to Sunday as 7, so slot index 0 is
               // Monday and only the first seven slots can ever match today.
               int day = index + 1;
               String label;
               // Today's card is scrolled into view and shows the current open/closed state.
               if(now.getDayOfWeek().getValue() == day) {
                  scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener((ViewGroup)scrollView, (Object)card, 5));
                  int second = now.getSecond();
                  int minute = now.getMinute();
                  // Seconds since midnight, in the same unit as startTime and endTime; e.g.
                  // 14:30:15 gives 14*3600 + 30*60 + 15 = 52215.
                  int currentTime = now.getHour() * 3600 + minute * 60 + second;
                  // Cases are checked in order: no hours shows the day name; now before start, now
                  // at or past end, and otherwise start <= now < end each pick their own status
                  // string and colour. With start 32400 and end 64800, a time of 52215 falls in
                  // the last case.
                  if(!hasHours) {
                     label = UiUtils.getStringForCode(day);
                     dayView.setTextColor(AppColors.accentColor);
                  } else if(slot.startTime > currentTime) {
                     label = context.getString(2131886188);
                     dayView.setTextColor(AppColors.surfaceColor);
                  } else if(slot.endTime <= currentTime) {
                     label = context.getString(2131886185);
                     dayView.setTextColor(shadowColor);
                  } else {
                     label = context.getString(2131886187);
                     dayView.setTextColor(AppColors.successColor);
                  }

                  // Only today's card gets the 1dp accent outline.
                  card.setStroke2((int)UiUtils.dpToPx(1.0F), AppColors.accentColor);
                  shadow.setShadowColor(dividerColor);
               } else {
                  label = UiUtils.getStringForCode(day);
                  dayView.setTextColor(AppColors.overlayColor);
               }

               // The label and hours become one two-line text. The label line keeps the view's
               // 16sp size, while the appended hours span gets size 13 and its own colour.
               String dayLabel = label.concat("\n");
               LinearLayout.LayoutParams dayParams = new LinearLayout.LayoutParams(-2, -2);
               dayParams.gravity = 1;
               dayView.setId(View.generateViewId());
               // TimePickerDismissListener reads this zero-based index back and adds 1 to rebuild
               // the day label after a time is picked.
               dayView.setTag(Integer.valueOf(index));
               dayView.setLineSpacing(UiUtils.dpToPx(4.0F), 1.0F);
               ObjectWrapper text = ConstraintHelper.append(new ObjectWrapper(5), dayLabel);
               // Card hours are always 24-hour, unlike the action-button time labels, which follow
               // the device setting.
               String hours = hasHours ? formatTime24Hour(slot.startTime) + "-" + formatTime24Hour(slot.endTime) : context.getString(2131886952);
               SpannableBuilder builder = new SpannableBuilder(text, hours);
               builder.textSize = 13;
               builder.color = hasHours ? AppColors.linkColor : AppColors.hintColor;
               dayView.setText((Editable)builder.build().getEditable());
               dayView.setTextSize(16.0F);
               dayView.setTextAlignment(4);
               dayView.setTypeface(FontLoader.getFont(context, 2131230734));
               card.addView(dayView, dayParams);
               // Each card gets two action buttons, one bound to slot.control and one to
               // slot.withoutControl, each with its own semi-transparent background tint.
               card.addView(this.createActionButton(context.getString(2131886186), Color.parseColor("#3344FE00"), slot.control));
               card.addView(this.createActionButton(context.getString(2131886189), Color.parseColor("#33FD000F"), slot.withoutControl));
               breakShadow.addView(breakView, new ViewGroup.LayoutParams(-2, -2));
               cell.addView(card, new ViewGroup.LayoutParams(-2, -2));
               cell.addView(breakShadow, new ViewGroup.LayoutParams(-2, -2));
               // Constraints are set only when the badge is visible. The badge is pinned to the
               // top-start corner with a 2dp start margin, and the card is stretched start to end
               // and pushed 17dp down so the badge sits above it. With a hidden badge no
               // constraint set is applied.
               if(breakShadow.getVisibility() == 0) {
                  ConstraintSetBuilder set = new ConstraintSetBuilder();
                  set.clone(cell);
                  set.connect(breakShadow.getId(), 6, 0, 6, (int)UiUtils.dpToPx(2.0F));
                  set.connect(breakShadow.getId(), 3, 0, 3);
                  set.connect(card.getId(), 6, 0, 6);
                  set.connect(card.getId(), 7, 0, 7);
                  set.connect(card.getId(), 3, 0, 3, (int)UiUtils.dpToPx(17.0F));
                  set.applyTo(cell);
               }

               LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(-2, -2);
               // Gravity 80 is bottom, so cards with and without a badge line up along their
               // bottom edge.
               cellParams.gravity = 80;
               row.addView(cell, cellParams);
            }

            shadow.addView(row, new ViewGroup.LayoutParams(-2, -2));
            scrollView.addView(shadow, new ViewGroup.LayoutParams(-2, -2));
            views = new View[]{super.createViews(layout)[0], scrollView};
         } else {
            views = new View[0];
         }
         return views;
      }
      default: {
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
         params.topMargin = (int)UiUtils.dpToPx(7.0F);
         ShadowLayout shadow = new ShadowLayout(context);
         shadow.setShadowBlur(UiUtils.dpToPx(4.0F));
         shadow.setShadowDy(UiUtils.dpToPx(2.0F));
         shadow.setShadowColor(AppColors.dividerColor);
         shadow.setLayoutParams(params);
         CadenceConstraintLayout container = new CadenceConstraintLayout(context);
         container.setBackgroundColorTint(AppColors.tintColor);
         container.setCornersRadius(UiUtils.dpToPx(8.0F));
         CadenceTextView messageView = new CadenceTextView(context);
         messageView.setId(View.generateViewId());
         CharSequence message = (CharSequence)data;
         // A null message, or one whose text is empty, falls back to a string resource.
         if(message != null && !message.toString().isEmpty()) {
            messageView.setText(message);
         } else {
            messageView.setText(context.getString(2131886824));
         }

         messageView.setTextSize(15.0F);
         messageView.setTextColor(AppColors.warningColor);
         messageView.setTypeface(FontLoader.getFont(context, 2131230736));
         messageView.setPadding((int)UiUtils.dpToPx(12.0F));
         messageView.setBackgroundColorTint(0);
         container.addView(messageView, new ViewGroup.LayoutParams(-1, -2));
         shadow.addView(container, new ViewGroup.LayoutParams(-1, -2));
         return new View[]{super.createViews(layout)[0], shadow};
      }
      }
   }


   /**
    * Builds one action button: a 58dp-high button with a small time label near its bottom, wrapped
    * in a shadow and centred in the card. item.state picks the label. 0 shows a string resource
    * and switches the button to the icon and button colours; 1 shows item's open-close range in
    * the device's 12- or 24-hour format; any other value shows the same fallback string as a card
    * without hours and also switches colours.
    */
   public ShadowLayout createActionButton(String title, int color, ChecklistItem item) {
      Context context = super.context;
      ShadowLayout shadow = new ShadowLayout(context);
      shadow.setId(View.generateViewId());
      shadow.setShadowBlur(UiUtils.dpToPx(4.0F));
      shadow.setShadowDy(UiUtils.dpToPx(2.0F));
      shadow.setShadowColor(AppColors.dividerColor);
      CadenceConstraintLayout container = new CadenceConstraintLayout(context);
      int tintColor = AppColors.tintColor;
      container.setBackgroundColorTint(tintColor);
      container.setCornersRadius(UiUtils.dpToPx(4.0F));
      CadenceButton button = new CadenceButton(context);
      button.setId(View.generateViewId());
      button.setText(title);
      button.setTextSize(12.0F);
      button.setTextColor(AppColors.overlayColor);
      button.setTypeface(FontLoader.getFont(context, 2131230736));
      button.setGravity(49);
      button.setPaddingHorizontal((int)UiUtils.dpToPx(14.5F));
      button.setPaddingVertical((int)UiUtils.dpToPx(8.0F));
      button.setBackgroundColorTint(color);
      button.setCornersRadius(UiUtils.dpToPx(4.0F));
      CadenceTextView timeView = new CadenceTextView(context);
      int state = item.state;
      String text;
      if(state == 0) {
         text = context.getString(2131886481);
         int iconColor = AppColors.iconColor;
         timeView.setTextColor(iconColor);
         button.setTextColor(iconColor);
         button.setBackgroundColorTint(AppColors.buttonColor);
      } else if(state == 1) {
         text = DateFormat.is24HourFormat(context)
               ? formatTime24Hour(item.openTime) + "-" + formatTime24Hour(item.closeTime)
               : formatTime12Hour(item.openTime) + "-" + formatTime12Hour(item.closeTime);
         timeView.setTextColor(AppColors.strokeColor);
      } else {
         text = context.getString(2131886952);
         timeView.setTextColor(AppColors.hintColor);
         button.setTextColor(AppColors.iconColor);
         button.setBackgroundColorTint(AppColors.buttonColor);
      }

      timeView.setId(View.generateViewId());
      timeView.setText(text);
      timeView.setTextSize(12.0F);
      timeView.setTypeface(FontLoader.getFont(context, 2131230736));
      timeView.setPaddingHorizontal((int)UiUtils.dpToPx(4.0F));
      timeView.setPaddingVertical((int)UiUtils.dpToPx(3.0F));
      timeView.setBackgroundColorTint(tintColor);
      timeView.setCornersRadius(UiUtils.dpToPx(4.0F));
      container.addView(button, new ViewGroup.LayoutParams(-2, (int)UiUtils.dpToPx(58.0F)));
      container.addView(timeView, new ViewGroup.LayoutParams(-2, -2));
      ConstraintSetBuilder set = new ConstraintSetBuilder();
      set.clone(container);
      // The time label is centred between the container's start and end and sits 8dp above its
      // bottom.
      set.connect(EffectUtils.layoutTextView(timeView, set, 6, 0, 6), 7, 0, 7);
      set.connect(timeView.getId(), 4, 0, 4, (int)UiUtils.dpToPx(8.0F));
      set.applyTo(container);
      shadow.addView(container, new ViewGroup.LayoutParams(-2, -2));
      // Gravity 1 centres each button horizontally inside the vertical card.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
      params.gravity = 1;
      shadow.setLayoutParams(params);
      return shadow;
   }
}
