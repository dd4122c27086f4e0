/*
 * Handles a long press on a button in the route item list in one of three ways, checked in order.
 * If a move was armed earlier through RouteMenuClickListener, which leaves the source array, index
 * and button in the MenuSheetOpener, that move is completed into this button's array. Otherwise,
 * when the route screen has routeData, the item's index path is computed and sent with
 * AsyncTasks.uploadFile. Otherwise a dropdown context menu with rename, add KML, add folder and
 * delete entries opens.
 */
package app.ui4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceLinearLayout;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.admin.AdminApi;
import app.cadence.ActionClickListener;
import app.dimens.UiUtils;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.mapsheet.SnapPagerView;
import app.mapsheet.TabStripView;
import app.tasks.AsyncTasks;
import app.ui.LongClickHandler;
import app.ui3.CallbackDispatcher;
import app.layout.ConstraintHelper;

public final class RouteItemLongClickListener implements View.OnLongClickListener {
    public final MenuSheetOpener owner;
    public final SnapPagerView dialogHost;
    /**
     * item is the JSON node behind the pressed button, used for the path lookup; items is the
     * array this button stands for, which receives a moved element.
     */
    public final JSONObject item;
    public final CadenceLinearLayout layout;
    public final TabStripView popupBuilder;
    public final JSONArray items;

    public RouteItemLongClickListener(
            MenuSheetOpener owner, JSONArray items, CadenceLinearLayout layout, JSONObject item,
            TabStripView popupBuilder, SnapPagerView dialogHost) {
        this.owner = owner;
        this.items = items;
        this.layout = layout;
        this.item = item;
        this.popupBuilder = popupBuilder;
        this.dialogHost = dialogHost;
    }

    // Finishes a pending move, opens the route editor, or shows the item's context menu.
    @Override
    public final boolean onLongClick(final View view) {
        final CadenceLinearLayout layout = this.layout;
        final JSONArray items = this.items;
        // The pressed view must be a CadenceButton: it is the insertion anchor for a move and the
        // target of the rename entry.
        final CadenceButton cb = (CadenceButton) view;
        MenuSheetOpener owner = this.owner;
        // A non-null children array means a move is pending: count indexes the element in it, and
        // toggleButton is the button being moved.
        if (owner.children != null) {
            try {
                // The element is appended to the target array before it is removed from the
                // source; if count is out of range, get throws before either array changes.
                items.put(owner.children.get(owner.count));
                owner.children.remove(owner.count);
                if (owner.toggleButton != null) {
                    layout.removeView(owner.toggleButton);
                    // The moved button is placed right after the pressed one, past the rows
                    // counted by countVisibleItems for the target array, at a fixed height of 48
                    // dp converted to pixels.
                    layout.addView(
                            owner.toggleButton,
                            layout.indexOfChild(cb) + 1 + MenuSheetOpener.countVisibleItems(items, layout),
                            new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(48.0f)));
                    // Retagging with the target array means a later move of this button reads the
                    // array it now belongs to.
                    owner.toggleButton.setTag(items);
                }
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
            // Move state is cleared even after a JSONException, so a failed move is not retried on
            // the next long press.
            owner.children = null;
            owner.toggleButton = null;
            return true;
        }
        ActionMenuClickListener parentListener = owner.parentListener;
        TrafficBanScreen screen = parentListener.mapScreen;
        // Non-null routeData on the fragment reached through mapScreen switches long presses from
        // menu editing to upload.
        if (screen.screen.routeData != null) {
            try {
                JSONArray itemsArr = owner.items;
                JSONObject itemData = this.item;
                ArrayList path = new ArrayList();
                MenuSheetOpener.findItemPath(itemsArr, itemData, path);
                // findItemPath fills path with Integer positions; the list is reversed and then
                // unboxed into the indices array passed to uploadFile.
                Collections.reverse(path);
                int[] indices = new int[path.size()];
                for (int j = 0; j < path.size(); j++) {
                    indices[j] = (Integer) path.get(j);
                }
                TrafficBanScreen trafficScreen = parentListener.mapScreen;
                Context ctx = trafficScreen.context;
                // getInt and getString throw when "type" or "title" is missing; then nothing is
                // uploaded, but the press is still consumed.
                int type = trafficScreen.screen.routeData.getInt("type");
                String source = parentListener.mapScreen.screen.routeData.getString("title");
                RouteMapFragment mapFragment = parentListener.mapScreen.screen;
                AsyncTasks.uploadFile(ctx, type, source, mapFragment.file, mapFragment.title, new CallbackDispatcher(this, 18), indices);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
        DropdownMenu contextMenu = new DropdownMenu(screen.context, 0.0f, 0.0f);

        // "Rename" menu item
        ButtonStyle renameItem = new ButtonStyle();
        renameItem.text = "Изменить название";
        renameItem.icon = AdminApi.loadDrawableResource(parentListener.mapScreen.context, 2131165724);
        renameItem.clickListener = new ActionClickListener(this, cb, contextMenu, 21);
        // addAndNext adds the filled entry to the menu and returns the ButtonStyle that the next
        // block fills, so entries appear in this order.
        ButtonStyle prev = ConstraintHelper.addAndNext(contextMenu, renameItem);

        // "Add KML file" menu item
        ButtonStyle kmlItem = prev;
        kmlItem.text = "Добавить KML файл";
        kmlItem.icon = AdminApi.loadDrawableResource(parentListener.mapScreen.context, 2131165730);
        kmlItem.clickListener = new FilePickerClickListener(this, contextMenu, 0);
        prev = ConstraintHelper.addAndNext(contextMenu, kmlItem);

        // "Add folder" menu item
        ButtonStyle folderItem = prev;
        folderItem.text = "Добавить папку";
        folderItem.icon = AdminApi.loadDrawableResource(parentListener.mapScreen.context, 2131165782);
        folderItem.clickListener = new FilePickerClickListener(this, contextMenu, 1);
        prev = ConstraintHelper.addAndNext(contextMenu, folderItem);

        // "Delete" menu item
        ButtonStyle deleteItem = prev;
        deleteItem.text = "Удалить";
        deleteItem.icon = AdminApi.loadDrawableResource(parentListener.mapScreen.context, 2131165671);
        // Delete is bound as a long click listener, not a click listener, so it needs a long press
        // on the entry.
        deleteItem.longClickListener = new LongClickHandler(1, this, cb);
        // The last entry goes in through addItem, since no further ButtonStyle is needed after it.
        contextMenu.addItem(deleteItem);

        contextMenu.show();
        return true;
    }
}
