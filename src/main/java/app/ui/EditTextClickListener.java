/*
 * Handles clicks from a place menu, with the int `type` fixed at construction choosing among three
 * actions. Types 0 and 1 each send `AdminApi.updatePointInPoints` for the menu's place id and
 * button tag, with a fixed literal value and a different `ActionDispatcher` code. Any other type
 * closes the dropdown and opens an editor for a custom name in the menu's bottom sheet.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import app.cadence.ActionDispatcher;
import app.admin.AdminApi;
import app.mapsheet.DropdownMenu;
import com.google.android.gms.internal.measurement.h1_2;
import com.velvitor.customviews.CadenceEditText2;

public final class EditTextClickListener implements View.OnClickListener {
    public final int type;
    public final MenuClickListener menuListener;
    public final DropdownMenu dropdownMenu;

    public EditTextClickListener(MenuClickListener menuClickListener, DropdownMenu dropdownMenu, int i) {
        this.type = i;
        this.menuListener = menuClickListener;
        this.dropdownMenu = dropdownMenu;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        DropdownMenu dropdownMenu = this.dropdownMenu;
        MenuClickListener menuClickListener = this.menuListener;
        switch (i) {
            case 0:
                MenuClickListener menuClickListener2 = menuClickListener;
                // The button must carry a tag, because calling `toString()` on a null tag throws
                // `NullPointerException`. The value sent is the literal "0".
                AdminApi.updatePointInPoints(menuClickListener2.activity, String.valueOf(menuClickListener2.place.id), menuClickListener2.button.getTag().toString(), "0", new ActionDispatcher(this, 21));
                break;
            case 1:
                MenuClickListener menuClickListener3 = menuClickListener;
                // Same request as type 0, but the value sent is a fixed literal name and the
                // dispatcher code is 23 instead of 21.
                AdminApi.updatePointInPoints(menuClickListener3.activity, String.valueOf(menuClickListener3.place.id), menuClickListener3.button.getTag().toString(), "Без названия", new ActionDispatcher(this, 23));
                break;
            default:
                dropdownMenu.dismiss();
                MenuClickListener menuClickListener4 = menuClickListener;
                CadenceEditText2 cadenceEditText2 = new CadenceEditText2(menuClickListener4.activity);
                String str = menuClickListener4.place.name;
                // A name made only of digits is not put in the field, so the hint shows instead.
                // For example, "123" is left out while "Park" is filled in.
                if (!TextUtils.isDigitsOnly(str)) {
                    cadenceEditText2.setText(str);
                }
                cadenceEditText2.setHint("Своё название");
                cadenceEditText2.setVisibility(View.GONE);
                cadenceEditText2.setOnBottomSheetDismiss(new h1_2(this, cadenceEditText2, 4, false));
                // The editor is added to the bottom sheet first, so the programmatic click below
                // acts on a view that already belongs to the sheet.
                menuClickListener4.bottomSheet.addView(cadenceEditText2);
                cadenceEditText2.callOnClick();
                break;
        }
    }
}
