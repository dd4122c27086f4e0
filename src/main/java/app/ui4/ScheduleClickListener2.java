/*
 * Handles entries of the schedule menu owned by a MenuClickListener by editing that owner's fields
 * rather than a row tag. It shows a country picker preselected from owner.rulesJson, start and end
 * pickers seeded from owner.startSeconds and owner.endSeconds, a toggle that writes
 * owner.selected, and a repeat popup whose check marks come from owner.key.
 */
package app.ui4;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TimePicker;

import com.velvitor.customviews.CadenceButton;

import java.time.LocalTime;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.auth.Region;
import app.dispatch2.MultiDispatcher;
import app.filter.CategoryFilter;
import app.layout.ConstraintHelper;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.ui.ClickHandler3;

public final class ScheduleClickListener2 implements View.OnClickListener {
    // 0 = Country, 1 = StartTime, 2 = EndTime, 3 = Toggle, otherwise = Schedule/Repeat
    public final MenuClickListener owner;
    public final int mode;
    public ScheduleClickListener2(MenuClickListener owner, int mode){
        this.mode=mode;
        this.owner=owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // ===== Country =====
                DropdownMenu popup2 = new DropdownMenu(owner.host.context, 0.0F, 0.0F);
                CategoryFilter filter2 = new CategoryFilter(popup2, owner.host.screen.prefs);
                // The owner's current item goes into the filter's items before any preselection is
                // read.
                filter2.items.add(owner.item);
                filter2.iconsEnabled = true;

                if (owner.rulesJson != null) {
                    try {
                        JSONObject jo = new JSONObject(owner.rulesJson);
                        int limitType = jo.getInt("type");

                        // Only type 1 rules carry regions; content is a list of Region ordinals.
                        // Example: {"type":1,"content":[0,3]} preselects Region.values()[0] and
                        // [3]. An ordinal outside the enum throws ArrayIndexOutOfBoundsException,
                        // which is not caught here.
                        if (limitType == 1) {
                            JSONArray arry2 = jo.getJSONArray("content");
                            for (int i = 0; i < arry2.length(); i++) {
                                Region reg = Region.values()[arry2.getInt(i)];
                                filter2.pendingSelection.add(reg);
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed rules are printed and ignored, so the picker still opens with
                        // no preselection.
                        e.printStackTrace();
                    }
                }
                // The listener and pending selection are both set before populate.
                filter2.listener = new MultiDispatcher(this, 20);
                filter2.populate();
                break;
            case 1:
                // ===== Start time =====
                LocalTime startTime = LocalTime.ofSecondOfDay(owner.startSeconds);

                TimePicker timePicker = new TimePicker(owner.host.context);
                timePicker.setIs24HourView(true);
                timePicker.setHour(startTime.getHour());
                timePicker.setMinute(startTime.getMinute());

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(owner.host.context);
                dialogBuilder.setView(timePicker);
                // TimeDismissListener mode 2 handles the start time; the end picker below uses 3.
                // Either runs on any dismissal, since no dialog buttons are set.
                dialogBuilder.setOnDismissListener(new TimeDismissListener(this, timePicker, 2));
                dialogBuilder.show();
                break;
            case 2:
                // ===== End time =====
                LocalTime endTime = LocalTime.ofSecondOfDay(owner.endSeconds);

                TimePicker timePicker2 = new TimePicker(owner.host.context);
                timePicker2.setIs24HourView(true);
                timePicker2.setHour(endTime.getHour());
                timePicker2.setMinute(endTime.getMinute());

                AlertDialog.Builder durationDialogBuilder = new AlertDialog.Builder(owner.host.context);
                durationDialogBuilder.setView(timePicker2);
                durationDialogBuilder.setOnDismissListener(new TimeDismissListener(this, timePicker2, 3));
                durationDialogBuilder.show();
                break;
            case 3:
                // ===== Toggle =====
                CadenceButton isolatedButton = (CadenceButton) v;
                // Stores the inverse of the button's clicked flag: clicked true sets selected to
                // false.
                boolean isolatedValue = !isolatedButton.clicked;

                owner.selected = isolatedValue;
                break;
            default:
                // ===== Schedule / Repeat options popup =====
                DropdownMenu popup = new DropdownMenu(owner.host.context, v);
                popup.useLightIcons=true;

                ButtonStyle style = new ButtonStyle();

                style.text = "Запланировать";
                style.pressed = true;
                style = ConstraintHelper.addAndNext(popup, style);

                style.text = "Каждую день";
                style.checked = true;
                // RepeatClickListener writes "-1" for daily.
                style.selected = owner.key.equals("-1");
                style.clickListener = new RepeatClickListener(this, 0);
                style = ConstraintHelper.addAndNext(popup, style);

                style.text = "Каждую неделю";
                style.checked = true;
                style.selected = owner.key.charAt(0) == '2';
                // Weekly goes through ClickHandler3 code 2, while daily and off go through
                // RepeatClickListener modes 0 and 1.
                style.clickListener = new ClickHandler3(2);
                style = ConstraintHelper.addAndNext(popup, style);

                style.text = "Выключено";
                style.checked = true;
                style.selected = owner.key.equals("0");
                style.clickListener = new RepeatClickListener(this, 1);
                popup.addItem(style);

                popup.show();
                break;
        }
    }
}
