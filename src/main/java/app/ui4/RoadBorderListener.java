/*
 * Writes one of four fixed border values into a road element's JSON when an entry of
 * RoadStyleListener's border menu is tapped, then closes that menu. The JSON is reached through
 * RoadStyleListener, then its RouteMenuClickListener, then the ElementLongClickListener that holds
 * the element data.
 */
package app.ui4;

import android.view.View;

import app.mapsheet.DropdownMenu;

import org.json.JSONException;
import org.json.JSONObject;

public final class RoadBorderListener implements View.OnClickListener {
    public final DropdownMenu menu;
    public final RoadStyleListener parent;
    /**
     * Modes 0, 1 and 2 write 22, 16 and 10, and any other value writes 0. These are the values
     * RoadStyleListener compares against to mark the current choice, so reopening the menu selects
     * the entry that was written.
     */
    public final int mode;

    public RoadBorderListener(RoadStyleListener roadStyleListener, DropdownMenu dropdownMenu, int i) {
        this.mode = i;
        this.parent = roadStyleListener;
        this.menu = dropdownMenu;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                try {
                    ((JSONObject) this.parent.parent.owner.data).put("border", 22.0d);
                    this.menu.dismiss();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    ((JSONObject) this.parent.parent.owner.data).put("border", 16.0d);
                    this.menu.dismiss();
                    return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    return;
                }
            case 2:
                try {
                    ((JSONObject) this.parent.parent.owner.data).put("border", 10.0d);
                    this.menu.dismiss();
                    return;
                } catch (JSONException e3) {
                    e3.printStackTrace();
                    return;
                }
            default:
                try {
                    ((JSONObject) this.parent.parent.owner.data).put("border", 0.0d);
                    this.menu.dismiss();
                    return;
                } catch (JSONException e4) {
                    e4.printStackTrace();
                    return;
                }
        }
    }
}
