/*
 * Click handler for map-screen menu controls, where action selects the behavior. It can open
 * dropdowns anchored at the clicked view, open the free add-point screen, finish the activity, or
 * store the instruction-accepted flag. Dropdown items take their selected state from
 * activity.prefs, and their click listeners are built with this listener as host.
 */
package app.map.listeners;

import app.cadence.ButtonActionListener;
import app.filter.CategoryFilter;
import app.layout.ConstraintHelper;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.ui2.FreeAddPointScreen;
import app.ui4.ActionHandler;

import android.content.SharedPreferences;
import android.view.View;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.paidversion.GoogleMapsOK;

import org.json.JSONException;
import org.json.JSONObject;

public final class MapMenuClickListener implements View.OnClickListener {

    public final int action;
    public final GoogleMapsOK activity;

    public MapMenuClickListener(GoogleMapsOK host, int action) {
        this.action = action;
        this.activity = host;
    }

    @Override
    public final void onClick(View clickedView) {
        GoogleMapsOK mapsOK = this.activity;
        switch (action) {
            case 0:
                DropdownMenu dropdownMenu = new DropdownMenu(mapsOK.activity, clickedView);
                SharedPreferences sharedPreferences = mapsOK.prefs;
                // CategoryFilter is given the menu, the prefs and the g_maps_filter_show_countries
                // key, and its listener is ActionHandler variant 9.
                CategoryFilter categoryFilter = new CategoryFilter(dropdownMenu, sharedPreferences, "g_maps_filter_show_countries");
                categoryFilter.listener = new ActionHandler(this, 9);
                categoryFilter.populate();
                break;
            case 1:
                new FreeAddPointScreen(mapsOK.activity);
                break;
            case 2:
                DropdownMenu dropdownMenu4 = new DropdownMenu(mapsOK.activity, clickedView);
                JSONObject jsonObject;
                // A missing preference parses as "{}", and a corrupt one falls back to an empty
                // object. For example, neither case has key "1", so the single item shows as
                // selected.
                try {
                    jsonObject = new JSONObject(mapsOK.prefs.getString("g_maps_filter_typeOfRoad", "{}"));
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                }
                ButtonStyle item = new ButtonStyle();
                item.text = mapsOK.getString(2131886766);
                item.checked = true;
                item.selected = !jsonObject.has("1");
                item.clickListener = new ButtonActionListener(this, 29);
                dropdownMenu4.addItem(item);
                dropdownMenu4.show();
                break;
            case 3:
                DropdownMenu dropdownMenu2 = new DropdownMenu(mapsOK.activity, clickedView);
                String string = mapsOK.prefs.getString("g_maps_theme", "light");
                ButtonStyle lightItem = new ButtonStyle();
                lightItem.text = "Светлая тема";
                lightItem.checked = true;
                // The theme defaults to light. A stored value other than light or night leaves
                // both items unselected.
                lightItem.selected = string.equals("light");
                lightItem.clickListener = new MapThemeClickListener(this, 0);
                ButtonStyle nightItem = ConstraintHelper.addAndNext(dropdownMenu2, lightItem);
                nightItem.text = "Ночная тема";
                nightItem.checked = true;
                nightItem.selected = string.equals("night");
                nightItem.clickListener = new MapThemeClickListener(this, 1);
                dropdownMenu2.addItem(nightItem);
                dropdownMenu2.useLightIcons = true;
                dropdownMenu2.show();
                break;
            case 4:
                mapsOK.finish();
                break;
            default:
                // Any action other than 0 to 4 lands here, and clickedView must then be a
                // CadenceButton, whose clicked flag is stored.
                mapsOK.prefsEditor.putBoolean("dialog_is_google_maps_instruction_accepted", ((CadenceButton) clickedView).clicked);
                mapsOK.prefsEditor.apply();
                break;
        }
    }
}
