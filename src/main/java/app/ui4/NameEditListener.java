/*
 * Click actions for the popup of a LongClickMenuListener. Mode 0 opens a name editor prefilled
 * with the item's button text. Any other mode dismisses the menu and records the item's tag array,
 * its position in that array and its button on the parent's holder.
 */
package app.ui4;

import android.view.View;
import android.view.ViewGroup;

import com.velvitor.customviews.CadenceEditText2;

import app.holders.MapHolder;

import org.json.JSONArray;
import org.json.JSONException;

public final class NameEditListener implements View.OnClickListener {
    public final app.mapsheet.DropdownMenu menu;
    public final int mode;
    public final LongClickMenuListener parent;

    public NameEditListener(LongClickMenuListener longClickMenuListener, app.mapsheet.DropdownMenu dropdownMenu, int i) {
        this.mode = i;
        this.parent = longClickMenuListener;
        this.menu = dropdownMenu;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                LongClickMenuListener longClickMenuListener = this.parent;
                CadenceEditText2 cadenceEditText2 = new CadenceEditText2(longClickMenuListener.holder.parentListener.mapScreen.context);
                cadenceEditText2.setHint("Название");
                cadenceEditText2.setText(longClickMenuListener.itemButton.getText());
                cadenceEditText2.setOnBottomSheetDismiss(new MapHolder(this, cadenceEditText2, 1));
                // 8 is View.GONE, so the editor never appears inline. It is opened through
                // callOnClick below, and MapHolder in mode 1 handles its dismissal.
                cadenceEditText2.setVisibility(8);
                // Three getParent hops up from the menu content give the root view the editor
                // attaches to. This relies on DropdownMenu keeping the same view nesting.
                cadenceEditText2.setRootView((ViewGroup) this.menu.contentLayout.getParent().getParent().getParent());
                cadenceEditText2.callOnClick();
                return;
            default:
                this.menu.dismiss();
                LongClickMenuListener longClickMenuListener2 = this.parent;
                longClickMenuListener2.holder.children = (JSONArray) longClickMenuListener2.itemButton.getTag();
                for (int i = 0; i < longClickMenuListener2.holder.children.length(); i++) {
                    try {
                        if (longClickMenuListener2.holder.children.getJSONObject(i).equals(longClickMenuListener2.itemJson)) {
                            // If no entry matches, count keeps its previous value. Matching is by
                            // instance, because JSONObject keeps Object.equals.
                            longClickMenuListener2.holder.count = i;
                            break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                longClickMenuListener2.holder.toggleButton = longClickMenuListener2.itemButton;
                return;
        }
    }
}
