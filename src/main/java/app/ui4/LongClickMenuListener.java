/*
 * Handles a long press on an item button in a tree menu, following one of three paths. If the
 * holder has a pending entry, it is moved into this item's tree and the toggle button is
 * repositioned. Otherwise, if the screen has route data, the file is uploaded along with the
 * item's index path from the root. Failing both, a dropdown offers rename, move and delete. Every
 * path returns true, so the press is always consumed.
 */
package app.ui4;

import android.view.View;
import android.view.ViewGroup;

import app.admin.AdminApi;
import app.dimens.UiUtils;
import app.layout.ConstraintHelper;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.tasks.AsyncTasks;
import app.ui3.CallbackDispatcher;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceLinearLayout;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LongClickMenuListener implements View.OnLongClickListener {
    public final MenuSheetOpener holder;
    public final JSONArray treeArray;
    public final CadenceLinearLayout container;
    public final CadenceButton itemButton;
    public final JSONObject itemJson;

    public LongClickMenuListener(MenuSheetOpener holder, JSONArray treeArray, CadenceLinearLayout container, CadenceButton itemButton, JSONObject itemJson) {
        this.holder = holder;
        this.treeArray = treeArray;
        this.container = container;
        this.itemButton = itemButton;
        this.itemJson = itemJson;
    }

    @Override
    public boolean onLongClick(View v) {
        // A pending item is moved into this tree
        if (this.holder.children != null) {
            try {
                // The pending child at index count is appended to this tree before it is removed
                // from its old array. If put throws, the remove is skipped.
                this.treeArray.put(this.holder.children.get(this.holder.count));
                this.holder.children.remove(this.holder.count);
                if (this.holder.toggleButton != null) {
                    // The toggle button is always detached here but is only re-attached when the
                    // item button is expanded.
                    this.container.removeView(this.holder.toggleButton);
                    if (this.itemButton.clicked) {
                        // The toggle button is inserted right after the item button and its
                        // visible descendants. For example, with the item at index 3 and 2 visible
                        // items, it goes to index 6, full width and 48dp tall.
                        this.container.addView(this.holder.toggleButton, this.container.indexOfChild(this.itemButton) + 1 + MenuSheetOpener.countVisibleItems(this.treeArray, this.container), new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(48.0f)));
                        this.holder.toggleButton.setTag(this.treeArray);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The pending state is cleared even when the move failed, so a later long press takes
            // one of the other paths.
            this.holder.children = null;
            this.holder.toggleButton = null;
            return true;
        }
        ActionMenuClickListener actionMenuClickListener = this.holder.parentListener;
        TrafficBanScreen trafficBanScreen = actionMenuClickListener.mapScreen;
        if (trafficBanScreen.screen.routeData != null) {
            try {
                MenuSheetOpener menuSheetOpener = this.holder;
                JSONArray holderTree = menuSheetOpener.items;
                JSONObject itemJson = this.itemJson;
                ArrayList<Integer> itemPath = new ArrayList<>();
                MenuSheetOpener.findItemPath(holderTree, itemJson, itemPath);
                // Path indices from the root down to the item
                Collections.reverse(itemPath);
                int[] pathIndices = new int[itemPath.size()];
                for (int i = 0; i < itemPath.size(); i++) {
                    pathIndices[i] = itemPath.get(i).intValue();
                }
                // getInt and getString throw JSONException if "type" or "title" is missing. That
                // exception is caught below and no upload starts.
                AsyncTasks.uploadFile(trafficBanScreen.context, trafficBanScreen.screen.routeData.getInt("type"), trafficBanScreen.screen.routeData.getString("title"), trafficBanScreen.screen.file, trafficBanScreen.screen.title, new CallbackDispatcher(this, 19), pathIndices);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
        DropdownMenu dropdownMenu = new DropdownMenu(trafficBanScreen.context, 0.0f, 0.0f);
        ButtonStyle buttonStyle = new ButtonStyle();
        buttonStyle.text = "Изменить название";
        buttonStyle.icon = AdminApi.loadDrawableResource(trafficBanScreen.context, 2131165724);
        // The first two entries share one listener class, with modes 0 and 1 on the same menu.
        buttonStyle.clickListener = new NameEditListener(this, dropdownMenu, 0);
        ButtonStyle buttonStyle2 = ConstraintHelper.addAndNext(dropdownMenu, buttonStyle);
        buttonStyle2.text = "Переместить";
        buttonStyle2.icon = AdminApi.loadDrawableResource(trafficBanScreen.context, 2131165478);
        buttonStyle2.clickListener = new NameEditListener(this, dropdownMenu, 1);
        ButtonStyle buttonStyle3 = ConstraintHelper.addAndNext(dropdownMenu, buttonStyle2);
        buttonStyle3.text = "Удалить";
        buttonStyle3.icon = AdminApi.loadDrawableResource(trafficBanScreen.context, 2131165671);
        // The delete entry is given only a long-click listener, not a click listener like the
        // other two.
        buttonStyle3.longClickListener = new ItemLongClickListener2(this, 1);
        dropdownMenu.addItem(buttonStyle3);
        dropdownMenu.show();
        return true;
    }
}
