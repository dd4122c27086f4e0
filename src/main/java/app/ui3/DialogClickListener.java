/*
 * Click handler that closes a DropdownMenu, with the constructor's integer choosing how. For
 * values 0 and 2 it first clears the menu's dismiss listener. Every other value, including any
 * outside 0 to 4, only calls dismiss().
 */
package app.ui3;

import android.view.View;

import app.mapsheet.DropdownMenu;

public final class DialogClickListener implements View.OnClickListener {
    public final int active;
    public final DropdownMenu controller;

    public DialogClickListener(DropdownMenu dropdownMenu, int i) {
        this.active = i;
        this.controller = dropdownMenu;
    }

    @Override
    public final void onClick(View view) {
        switch (this.active) {
            case 0:
                DropdownMenu dropdownMenu = this.controller;
                // The listener is removed before dismiss() so that this close runs without it;
                // swapping the two calls would undo that.
                dropdownMenu.setOnDismissListener(null);
                dropdownMenu.dismiss();
                return;
            case 1:
                this.controller.dismiss();
                return;
            case 2:
                DropdownMenu dropdownMenu2 = this.controller;
                dropdownMenu2.setOnDismissListener(null);
                dropdownMenu2.dismiss();
                return;
            case 3:
                this.controller.dismiss();
                return;
            case 4:
                this.controller.dismiss();
                return;
            default:
                this.controller.dismiss();
                return;
        }
    }
}
