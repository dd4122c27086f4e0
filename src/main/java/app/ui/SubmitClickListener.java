/*
 * Opens a dropdown of row actions anchored at the clicked view, built again on every click from
 * the row's stored data. Items are added in a fixed order: a first item with no click action, an
 * edit item for the row's own user or role 1, a report item, and an admin item for role 1 only.
 * The state byte is shared with TabSelectListener, which sets it to 1, 2 or 3, and with
 * ErrorRowCallback, which reads it for a tint and resets it to 0.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import app.admin.AdminApi;
import app.cadence.ActionClickListener;
import app.host.HostActivity;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import com.velvitor.MainActivityOK;
import com.velvitor.customviews.CadenceLinearLayout;

public final class SubmitClickListener implements View.OnClickListener {

    public byte state;
    public final ItemsResponseHandler screen;
    public final String phone;
    public final String email;
    public final int index;
    public final String token;

    public SubmitClickListener(final ItemsResponseHandler screen, final String phone, final String email, final int index, final String token) {
        this.screen = screen;
        this.phone = phone;
        this.email = email;
        this.index = index;
        this.token = token;
    }

    @Override
    public void onClick(View anchor) {
        final HostActivity context = this.screen.context;
        final DropdownMenu popup = new DropdownMenu(context, anchor);
        final ButtonStyle firstItem = new ButtonStyle();
        firstItem.text = this.screen.context.getString(2131886109);
        firstItem.icon = AdminApi.loadDrawableResource(this.screen.context, 2131166015);
        // The first item is marked pressed but gets no click listener.
        firstItem.pressed = true;
        popup.addItem(firstItem);
        final String phone = this.phone;
        final CadenceLinearLayout listLayout = this.screen.listLayout;
        // Edit appears for the row's own user or for access level 1. A value that is empty or
        // beyond int range does not match the own user.
        if(isOwnId(phone) || MainActivityOK.config.role == 1) {
            final ButtonStyle item2 = new ButtonStyle();
            item2.text = this.screen.context.getString(2131886793);
            item2.icon = AdminApi.loadDrawableResource(this.screen.context, 2131165724);
            // The edit listener receives this listener, the popup and the screen's views, along
            // with the row's index, phone and token.
            item2.clickListener = new EditTextClickListener2(this, popup, this.screen.context, this.email, listLayout, this.screen.divider, this.screen.place, this.index, anchor, this.screen.container, this.phone, this.token);
            popup.addItem(item2);
        }
        final ButtonStyle item3 = new ButtonStyle();
        item3.text = "Пожаловаться";
        item3.icon = AdminApi.loadDrawableResource(this.screen.context, 2131165726);
        // Mode 9 of ActionClickListener handles the report item.
        item3.clickListener = new ActionClickListener(this, popup, anchor, 9);
        popup.addItem(item3);
        if(MainActivityOK.config.role == 1) {
            final ButtonStyle adminItem = new ButtonStyle();
            adminItem.text = this.screen.context.getString(2131886794);
            adminItem.icon = AdminApi.loadDrawableResource(this.screen.context, 2131165671);
            // The admin item's listener receives the screen's place, the row index, the list
            // layout, the anchor and the popup.
            adminItem.clickListener = new ConfirmDialogClickListener(this, this.screen.context, this.screen.place, this.index, listLayout, anchor, popup);
            popup.addItem(adminItem);
        }
        popup.show();
    }

    private static boolean isOwnId(final String phone) {
        // isDigitsOnly rejects signs and letters before parsing is attempted.
        if(!TextUtils.isDigitsOnly(phone)) {
            return false;
        }
        try {
            return Integer.parseInt(phone) == MainActivityOK.config.id;
        } catch(NumberFormatException e) {
            return false;
        }
    }
}
