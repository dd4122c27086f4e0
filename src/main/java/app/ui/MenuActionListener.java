/*
 * Handles the fixed items of the dropdown that MenuClickListener builds in mode 0. Mode 0 writes
 * "0" and mode 1 writes "Без названия" through AdminApi.updatePointInPoints, to the field named by
 * the parent button's tag, with ActionDispatcher kinds 9 and 11. Any other mode closes the menu
 * and opens a hidden CadenceEditText2 for a custom name. The field's dismiss callback is built by
 * yb.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import app.admin.AdminApi;
import app.cadence.ActionDispatcher;
import app.mapsheet.DropdownMenu;
import com.google.android.gms.internal.ads.yb;
import com.velvitor.customviews.CadenceEditText2;

public final class MenuActionListener implements View.OnClickListener {
    public final int mode;
    public final MenuClickListener parent;
    public final DropdownMenu menu;

    public MenuActionListener(MenuClickListener parent, DropdownMenu menu, int mode) {
        super();
        this.mode = mode;
        this.parent = parent;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        int criteria = this.mode;
        if (criteria == 0) {
            MenuClickListener parent = this.parent;
            // The field name comes from the button's tag, so the button must have a tag set, or
            // toString throws.
            AdminApi.updatePointInPoints(
                    parent.activity,
                    String.valueOf(parent.place.id),
                    parent.button.getTag().toString(),
                    "0",
                    new ActionDispatcher(this, 9)
            );
        } else if (criteria == 1) {
            MenuClickListener parent = this.parent;
            AdminApi.updatePointInPoints(
                    parent.activity,
                    String.valueOf(parent.place.id),
                    parent.button.getTag().toString(),
                    "Без названия",
                    new ActionDispatcher(this, 11)
            );
        } else {
            // The menu is dismissed before the editor opens, so the menu and the editor are not
            // shown at the same time.
            this.menu.dismiss();
            MenuClickListener parent = this.parent;
            CadenceEditText2 ev = new CadenceEditText2(parent.activity);
            String n = parent.place.name;
            // A name made only of digits is not put in the field. TextUtils.isDigitsOnly returns
            // true for an empty string, so an empty name also leaves only the hint.
            boolean digitsOnly = TextUtils.isDigitsOnly(n);
            if (!digitsOnly) {
                ev.setText(n);
            }
            ev.setHint("Своё название");
            ev.setVisibility(8);
            ev.setOnBottomSheetDismiss(new yb(this, ev, 4, false));
            // The field goes into the parent's bottomSheet and is clicked only after it is
            // attached there.
            parent.bottomSheet.addView(ev);
            ev.callOnClick();
        }

    }
}
