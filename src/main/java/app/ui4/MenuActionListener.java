/*
 * Handles a click on one dropdown item, chosen by actionType. Type 0 closes the menu and adds a
 * send-changes button to the owner's constraint root. Any other type closes the menu, switches the
 * screen into moderation mode and requests report data for an upcoming week, plus a second request
 * for a fixed date.
 */
package app.ui4;

import androidx.core.content.res.ResourcesCompat;
import app.constraint.ConstraintSetBuilder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import app.auth.Country;
import app.dimens.UiUtils;
import app.layout.ConstraintHelper;
import app.mapsheet.DropdownMenu;
import app.mapsheet.LayoutReadyListener;
import app.tasks.AsyncTasks;
import app.ui2.AppColors;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceLinearLayout;

import java.time.format.DateTimeFormatter;

import java.util.ArrayList;

public final class MenuActionListener implements View.OnClickListener {
   public final ActionMenuClickListener owner;
   public final DropdownMenu sheet;
   public final int actionType;

   public MenuActionListener(ActionMenuClickListener owner, DropdownMenu sheet, int actionType) {
      super();
      this.actionType = actionType;
      this.owner = owner;
      this.sheet = sheet;
   }

   @Override
   public void onClick(View view) {
      ActionMenuClickListener listener;
      switch (this.actionType) {
         case 0:
            this.sheet.dismiss();
            listener = this.owner;
            CadenceButton button = new CadenceButton(listener.mapScreen.context);
            button.setId(View.generateViewId());
            // The tag starts as the Integer 0, the form ToggleSelectionListener expects to read as
            // a count from its count button's tag.
            button.setTag(0);
            button.setText("Отправить изменения");
            button.setTextSize(17.0F);
            button.setTextColor(Color.parseColor("#ffffff"));
            button.setTypeface(ResourcesCompat.getFont(listener.mapScreen.context, 2131230734));
            // 16 is Gravity.CENTER_VERTICAL.
            button.setGravity(16);
            button.setCompoundDrawablePadding((int)UiUtils.dpToPx(8.0F));
            button.setPaddingHorizontal((int)UiUtils.dpToPx(12.0F));
            button.setPaddingVertical(0);
            ConstraintHelper.applyTintAndCorners(button, AppColors.strokeColor, 80.0F);
            Context context = listener.mapScreen.context;
            button.setCompoundDrawableBounds(2, (int)com.google.android.libraries.places.internal.b_2.c(context, 2131165490, button, 2, 27.0F), (int)UiUtils.dpToPx(27.0F));
            button.setCompoundTintColor(2, Color.parseColor("#ffffff"));
            button.setDrawableDegrees(2, 180);
            CadenceConstraintLayout root = listener.constraintRoot;
            // Width -2 is WRAP_CONTENT; the height is a fixed 51dp.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-2, (int)UiUtils.dpToPx(51.0F));
            // The builder is cloned after the button is added, so the connections can refer to the
            // button's generated id; the other end of each connection is id 0.
            ConstraintSetBuilder builder = ConstraintHelper.addViewAndClone(root, button, layoutParams, root);
            builder.connect(button.getId(), 7, 0, 7, (int)UiUtils.dpToPx(16.0F));
            builder.connect(button.getId(), 3, 0, 4);
            builder.applyTo(root);
            // The listener is registered after the constraints are applied, so it sees the button
            // once it has been laid out.
            button.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, button, 2));
            break;
         // This branch is taken for every actionType other than 0, not only for 1.
         default:
            this.sheet.dismiss();
            listener = this.owner;
            // Setting this makes ActionMenuClickListener offer KML moderation instead of
            // suggest-fix the next time it is clicked.
            listener.mapScreen.screen.moderationMode = true;
            CadenceLinearLayout rootLayout = listener.pager.getRootContainer();
            TrafficBanScreen mapScreen = listener.mapScreen;
            // dayOfWeek runs from 1 for Monday to 7 for Sunday. minute counts minutes since
            // midnight and value counts seconds since midnight, so 14:30:15 gives minute 870 and
            // value 52215.
            int dayOfWeek = mapScreen.lastTime.getDayOfWeek().getValue();
            int minute = mapScreen.lastTime.getMinute() + mapScreen.lastTime.getHour() * 60;
            int value = minute * 60 + mapScreen.lastTime.getSecond();
            ArrayList list = Country.fromCodes(true, listener.mapScreen.screen.prefs.getStringSet("home_trafficban_countries", null));
            DateTimeFormatter formatter2 = DateTimeFormatter.ofPattern("uuuu-M-d");
            // Jumps to the Monday of the week that lies getChildCount weeks ahead. From a
            // Wednesday (3) with 2 children, 2*7 - 3 + 1 = 12 days lands on the Monday two weeks
            // later. The pattern prints year, month and day without zero padding.
            String s2 = mapScreen.lastTime.plusDays(rootLayout.getChildCount() * 7L - dayOfWeek + 1L).format(formatter2);
            AsyncTasks.requestReport(listener.mapScreen.context, s2, new androidx.emoji2.text.m_2(this, rootLayout, dayOfWeek, value, minute, list));
            // The second request uses a fixed date string and is handled by ActionHandler in mode
            // 1.
            AsyncTasks.requestReport(listener.mapScreen.context, "1970-01-05", new ActionHandler(this, 1));
      }
   }
}
