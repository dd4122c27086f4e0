/*
 * Handles the country, start, end and local items of the kind 0 menu that MenuClickListener
 * builds, working through the draft fields on its owner. Code 0 opens a country filter pre-filled
 * from the draft. Codes 1 and 2 open 24-hour time pickers whose dismissal stores the start or end
 * time through TimeDismissListener. Any other code toggles the draft's selected flag.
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

import app.auth.Country;
import app.auth.Region;
import app.filter.CategoryFilter;
import app.mapsheet.DropdownMenu;
import app.notify.NotificationHandler;

public final class ScheduleClickListener implements View.OnClickListener {

    public final int kind;
    public final MenuClickListener owner;

    public ScheduleClickListener(MenuClickListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                // The flag becomes the inverse of the button's clicked state as read at click
                // time.
                boolean selected = !((CadenceButton) view).clicked;
                this.owner.selected = selected;
                return;
            }
            case 2: {
                MenuClickListener owner = this.owner;
                // LocalTime.ofSecondOfDay needs a value from 0 to 86399. The default 0 shows 00:00
                // and 52200 shows 14:30; the picker drops any seconds below a minute.
                LocalTime localTime = LocalTime.ofSecondOfDay(owner.endSeconds);
                TrafficBanScreen host = owner.host;
                TimePicker picker = new TimePicker(host.context);
                picker.setIs24HourView(Boolean.TRUE);
                picker.setHour(localTime.getHour());
                picker.setMinute(localTime.getMinute());
                AlertDialog.Builder builder = new AlertDialog.Builder(host.context);
                builder.setView(picker);
                // TimeDismissListener kind 1 writes the result back to endSeconds, and kind 0
                // below writes startSeconds.
                builder.setOnDismissListener(new TimeDismissListener(this, picker, 1));
                builder.show();
                return;
            }
            case 1: {
                MenuClickListener owner = this.owner;
                LocalTime localTime = LocalTime.ofSecondOfDay(owner.startSeconds);
                TrafficBanScreen host = owner.host;
                TimePicker picker = new TimePicker(host.context);
                picker.setIs24HourView(Boolean.TRUE);
                picker.setHour(localTime.getHour());
                picker.setMinute(localTime.getMinute());
                AlertDialog.Builder builder = new AlertDialog.Builder(host.context);
                builder.setView(picker);
                builder.setOnDismissListener(new TimeDismissListener(this, picker, 0));
                builder.show();
                return;
            }
            case 0: 
        }
        // Code 0 falls out of the switch to here.
        MenuClickListener owner = this.owner;
        CategoryFilter categoryFilter = new CategoryFilter(new DropdownMenu(owner.host.context, 0.0f, 0.0f), owner.host.screen.prefs);
        Country item = owner.item;
        // The current draft country is the only entry in the filter's items.
        categoryFilter.items.add(item);
        categoryFilter.iconsEnabled = true;
        if (owner.rulesJson != null) {
            try {
                JSONObject object = new JSONObject(owner.rulesJson);
                // Only rules of type 1 pre-select regions. Each content entry indexes
                // Region.values(), and an index out of range throws
                // ArrayIndexOutOfBoundsException, which this catch does not handle.
                if (object.getInt("type") == 1) {
                    JSONArray content = object.getJSONArray("content");
                    for (int i = 0; i < content.length(); ++i) {
                        Region region = Region.values()[content.getInt(i)];
                        categoryFilter.pendingSelection.add(region);
                    }
                }
            }
            catch (JSONException jsonException) {
                // A JSON error is only logged, and the filter still opens with the regions added
                // before the error.
                jsonException.printStackTrace();
            }
        }
        categoryFilter.listener = new NotificationHandler(this, 27);
        categoryFilter.populate();
    }
}
