/*
 * Stores one of three fixed route colors in a JSON object, reached through
 * owner.parent.owner.data, and closes the menu that offered it. The choice index given at
 * construction picks the value written under "color".
 */
package app.ui4;

import android.graphics.Color;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import app.mapsheet.DropdownMenu;

public final class RouteColorClickListener implements View.OnClickListener {
    public final DropdownMenu dialog;
    public final RoadStyleListener owner;
    /**
     * 0 and 1 pick the two preset colors; any other value clears the color by storing 0.
     */
    public final int colorChoice;

    public RouteColorClickListener(RoadStyleListener owner, DropdownMenu dialog, int colorChoice) {
        this.colorChoice = colorChoice;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (colorChoice) {
            case 0: {
                try {
                    RoadStyleListener parent = this.owner;
                    JSONObject dataObj = (JSONObject) parent.parent.owner.data;
                    // parseColor of a six-digit string yields an opaque ARGB int, so "#FF2542"
                    // becomes 0xFFFF2542, which is a negative Java int.
                    dataObj.put("color", Color.parseColor("#FF2542"));
                    dialog.dismiss();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 1: {
                try {
                    RoadStyleListener parent = this.owner;
                    JSONObject dataObj = (JSONObject) parent.parent.owner.data;
                    dataObj.put("color", Color.parseColor("#3878C7"));
                    dialog.dismiss();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            default: {
                try {
                    RoadStyleListener parent = this.owner;
                    JSONObject dataObj = (JSONObject) parent.parent.owner.data;
                    dataObj.put("color", 0);
                    dialog.dismiss();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
