/*
 * Carries out removals triggered from long-press menus, picking the type of the owning listener
 * from mode. Modes 0 and 1 remove an element's view from its container and remove its JSON object
 * from the array kept in the view's tag. Modes 2 and above call AdminApi.removeTrafficBan with an
 * index, passing a CallbackDispatcher with code 22 or 25. Every path returns true.
 */
package app.ui4;

import android.view.View;

import app.admin.AdminApi;
import app.ui3.CallbackDispatcher;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceLinearLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ItemLongClickListener2 implements View.OnLongClickListener {
    public final View.OnLongClickListener listener;
    public final int mode;

    public ItemLongClickListener2(View.OnLongClickListener onLongClickListener, int i) {
        this.mode = i;
        this.listener = onLongClickListener;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0:
                ElementLongClickListener elementLongClickListener = (ElementLongClickListener) this.listener;
                // The view leaves the layout before the data is touched. The tag must hold a
                // JSONArray, or the cast throws after the view is already gone.
                elementLongClickListener.layout.removeView((CadenceButton) elementLongClickListener.view);
                JSONArray jSONArray = (JSONArray) ((CadenceButton) elementLongClickListener.view).getTag();
                for (int i = 0; i < jSONArray.length(); i++) {
                    try {
                        // JSONObject does not override equals, so this matches the exact object
                        // instance rather than equal content. Returning at once removes only the
                        // first match and avoids scanning indices that shifted after the removal.
                        if (jSONArray.getJSONObject(i).equals((JSONObject) elementLongClickListener.data)) {
                            jSONArray.remove(i);
                            return true;
                        }
                    } catch (JSONException e) {
                        // An entry that is not an object throws here; the exception is logged and
                        // the scan moves on to the next index.
                        e.printStackTrace();
                    }
                }
                return true;
            case 1:
                LongClickMenuListener longClickMenuListener = (LongClickMenuListener) this.listener;
                CadenceLinearLayout cadenceLinearLayout = longClickMenuListener.container;
                View view2 = longClickMenuListener.itemButton;
                try {
                    int indexOfChild = cadenceLinearLayout.indexOfChild(view2);
                    JSONArray jSONArray2 = longClickMenuListener.treeArray;
                    CadenceLinearLayout cadenceLinearLayout2 = longClickMenuListener.container;
                    // Removes the item view plus the countVisibleItems views after it. For
                    // example, an item at index 5 with a count of 3 clears indices 5 to 8.
                    cadenceLinearLayout.removeViews(indexOfChild, MenuSheetOpener.countVisibleItems(jSONArray2, cadenceLinearLayout2) + 1);
                    JSONArray jSONArray3 = (JSONArray) view2.getTag();
                    for (int i2 = 0; i2 < jSONArray3.length(); i2++) {
                        if (jSONArray3.getJSONObject(i2).equals(longClickMenuListener.itemJson)) {
                            jSONArray3.remove(i2);
                            return true;
                        }
                    }
                    return true;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    return true;
                }
            case 2:
                ItemLongClickListener itemLongClickListener = (ItemLongClickListener) this.listener;
                // Modes 2 and above differ only in the owner type, the field that supplies the
                // index, and the dispatcher code: 22 here, 25 below.
                AdminApi.removeTrafficBan(new CallbackDispatcher(this, 22), itemLongClickListener.host.context, itemLongClickListener.index);
                return true;
            default:
                ItemMenuLongClickListener itemMenuLongClickListener = (ItemMenuLongClickListener) this.listener;
                AdminApi.removeTrafficBan(new CallbackDispatcher(this, 25), itemMenuLongClickListener.host.context, itemMenuLongClickListener.position);
                return true;
        }
    }
}
