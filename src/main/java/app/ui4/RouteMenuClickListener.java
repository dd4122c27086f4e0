/*
 * Click handler for the entries of a route element's dropdown menu, reached through an
 * ElementLongClickListener whose owner must be a MenuSheetOpener. Mode 0 starts an inline rename
 * through a hidden CadenceEditText2. Mode 1 closes the menu and arms a move by storing the source
 * array, the index and the button on the MenuSheetOpener; RouteItemLongClickListener completes the
 * move on the next long press. Any other mode opens a moderation submenu with three road style
 * entries.
 */
package app.ui4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceEditText2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.admin.AdminApi;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.support.MultiTaskHandler;
import app.layout.ConstraintHelper;

public final class RouteMenuClickListener implements View.OnClickListener {
    public final ElementLongClickListener owner;
    public final int mode;
    public final DropdownMenu dialog;

    public RouteMenuClickListener(ElementLongClickListener owner, DropdownMenu dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // 0 = rename, 1 = start moving the item, otherwise the moderation submenu
        switch (mode) {
            case 0: {
                ElementLongClickListener parent = this.owner;
                // The edit text is built on the map screen's context and prefilled with the
                // pressed button's current label.
                CadenceEditText2 editText = new CadenceEditText2(((MenuSheetOpener) parent.owner).parentListener.mapScreen.context);
                editText.setHint("Название");
                editText.setText(((CadenceButton) parent.view).getText());
                // The dismiss handler is attached before the programmatic click, so it is already
                // in place when the sheet closes.
                editText.setOnBottomSheetDismiss(new MultiTaskHandler(8, this, editText));
                editText.setVisibility(View.GONE);
                ViewGroup grandParent =
                        (ViewGroup) this.dialog.contentLayout.getParent().getParent().getParent();
                editText.setRootView(grandParent);
                editText.callOnClick();
                return;
            }
            case 1: {
                this.dialog.dismiss();
                ElementLongClickListener parent2 = this.owner;
                ((MenuSheetOpener) parent2.owner).children =
                        (JSONArray) ((CadenceButton) parent2.view).getTag();
                int idx = 0;
                while (idx < ((MenuSheetOpener) parent2.owner).children.length()) {
                    try {
                        JSONObject child = ((MenuSheetOpener) parent2.owner).children.getJSONObject(idx);
                        // Android's JSONObject does not override equals, so this is a reference
                        // match, and the data must be the very instance stored in the array.
                        if (child.equals((JSONObject) parent2.data)) {
                            ((MenuSheetOpener) parent2.owner).count = idx;
                            // If no child matches, count keeps its earlier value while children
                            // and toggleButton are still set.
                            break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    idx++;
                }
                ((MenuSheetOpener) parent2.owner).toggleButton = (CadenceButton) parent2.view;
                return;
            }
            default: {
                this.dialog.dismiss();
                ElementLongClickListener parent3 = this.owner;
                DropdownMenu realDialog =
                        new DropdownMenu(((MenuSheetOpener) parent3.owner).parentListener.mapScreen.context, view);
                ButtonStyle btn = new ButtonStyle();
                btn.text = "Модерация";
                // The header entry is marked pressed and activated and gets no click listener.
                btn.pressed = true;
                btn.activated = true;
                Context ctx2 = ((MenuSheetOpener) parent3.owner).parentListener.mapScreen.context;
                btn.icon = AdminApi.loadDrawableResource(ctx2, 2131166015);
                ButtonStyle colorItem = ConstraintHelper.addAndNext(realDialog, btn);
                colorItem.text = "Назначить цвет дороги ";
                colorItem.icon = AdminApi.loadDrawableResource(ctx2, 2131165478);
                // The three RoadStyleListener entries share one icon and differ only in mode: 0
                // for road color, 1 for road width and 2 for road outline, matching their labels.
                colorItem.clickListener = new RoadStyleListener(this, realDialog, 0);
                ButtonStyle widthItem = ConstraintHelper.addAndNext(realDialog, colorItem);
                widthItem.text = "Назначить толщину дороги";
                widthItem.icon = AdminApi.loadDrawableResource(ctx2, 2131165478);
                widthItem.clickListener = new RoadStyleListener(this, realDialog, 1);
                ButtonStyle outlineItem = ConstraintHelper.addAndNext(realDialog, widthItem);
                outlineItem.text = "Назначить обводку дороги";
                outlineItem.icon = AdminApi.loadDrawableResource(ctx2, 2131165478);
                outlineItem.clickListener = new RoadStyleListener(this, realDialog, 2);
                realDialog.addItem(outlineItem);
                realDialog.show();
                return;
            }
        }
    }
}
