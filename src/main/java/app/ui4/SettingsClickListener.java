/*
 * Handles settings for a traffic ban entry kept in a PointTagClickListener, chosen by action. Case
 * 0 opens a region picker preselected from the stored map JSON. Cases 1 and 2 open 24-hour time
 * pickers for two times stored as seconds of the day. Case 3 sends the local flag, and any other
 * action sends the map as the country of state.point, both through
 * AdminApi.changeTrafficBanContent.
 */
package app.ui4;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TimePicker;

import app.admin.AdminApi;
import app.auth.Country;
import app.auth.Region;
import app.cadence.ShortStringHandler;
import app.filter.CategoryFilter;
import app.mapsheet.DropdownMenu;
import com.velvitor.customviews.CadenceButton;

import java.time.LocalTime;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final PointTagClickListener state;

    public SettingsClickListener(PointTagClickListener state, int action) {
        this.action = action;
        this.state = state;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                CategoryFilter categoryFilter = new CategoryFilter(new DropdownMenu(state.holder.context, 0.0f, 0.0f), state.holder.screen.prefs);
                categoryFilter.items.add(state.point);
                categoryFilter.iconsEnabled = true;
                if (state.address != null) {
                    try {
                        JSONObject object = new JSONObject(state.address);
                        // Only type 1 is read as a list of Region ordinals, so
                        // {"type":1,"content":[0,2]} preselects Region.values()[0] and [2]. An
                        // ordinal outside the enum throws ArrayIndexOutOfBoundsException, which
                        // this catch does not cover. Malformed JSON is only printed, and the
                        // picker opens with no preselection.
                        if (object.getInt("type") == 1) {
                            JSONArray array = object.getJSONArray("content");
                            for (int i = 0; i < array.length(); i++) {
                                categoryFilter.pendingSelection.add(Region.values()[array.getInt(i)]);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                categoryFilter.listener = new ActionHandler(this, 2);
                categoryFilter.populate();
                return;
            case 1:
                // state.rating is read as seconds since midnight, so 30600 gives 08:30. Values
                // outside 0 to 86399 make ofSecondOfDay throw DateTimeException. The seconds are
                // dropped, and the picker goes to TimeDismissListener with code 4 when the dialog
                // closes.
                LocalTime localTime = LocalTime.ofSecondOfDay(state.rating);
                TimePicker picker = new TimePicker(state.holder.context);
                picker.setIs24HourView(Boolean.TRUE);
                picker.setHour(localTime.getHour());
                picker.setMinute(localTime.getMinute());
                AlertDialog.Builder builder = new AlertDialog.Builder(state.holder.context);
                builder.setView(picker);
                builder.setOnDismissListener(new TimeDismissListener(this, picker, 4));
                builder.show();
                return;
            case 2:
                // Same flow as case 1, but it starts from state.category and uses dismiss code 5.
                LocalTime localTime2 = LocalTime.ofSecondOfDay(state.category);
                TimePicker picker2 = new TimePicker(state.holder.context);
                picker2.setIs24HourView(Boolean.TRUE);
                picker2.setHour(localTime2.getHour());
                picker2.setMinute(localTime2.getMinute());
                AlertDialog.Builder builder2 = new AlertDialog.Builder(state.holder.context);
                builder2.setView(picker2);
                builder2.setOnDismissListener(new TimeDismissListener(this, picker2, 5));
                builder2.show();
                return;
            case 3:
                // If ticked is true, local becomes false and "0" is sent; if ticked is false,
                // local becomes true and "1" is sent. The stored flag and the sent value therefore
                // always agree.
                boolean ticked = ((CadenceButton) view).clicked;
                state.local = !ticked;
                AdminApi.changeTrafficBanContent(state.holder.context, state.source.id, "isLocal", ticked ? "0" : "1", new ShortStringHandler(13));
                return;
            default:
                // Type 0 holds a single ISO code string, unlike the type 1 region list that case 0
                // reads.
                AdminApi.changeTrafficBanContent(state.holder.context, state.source.id, "map", "{\n    \"type\": 0,\n    \"content\": \"" + Country.getIsoCode(state.point) + "\"\n}", new ShortStringHandler(14));
        }
    }
}
