package app.menu;

import android.view.View;

import com.velvitor.customviews.CadenceButton;

import app.admin.AdminApi;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.ui2.AppColors;

/**
 * Tap on a checkbox row of a DropdownMenu (kind 1): flips the row's selected state, redraws its
 * check icon and background the way DropdownMenu.show() draws them; the row's own clickListener
 * runs first. The menu stays open.
 */
public final class MenuItemClickHandler implements View.OnClickListener {
    public final DropdownMenu menu;
    public final ButtonStyle style;
    public final CadenceButton button;
    public final int kind;

    public MenuItemClickHandler(DropdownMenu menu, ButtonStyle style, CadenceButton button, int kind) {
        this.menu = menu;
        this.style = style;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ButtonStyle style = this.style;
        // The row's own listener reads the button's clicked state as it was before this tap.
        if (style.clickListener != null) {
            style.clickListener.onClick(view);
        }
        style.selected = !style.selected;
        button.setClicked(style.selected);
        int icon = style.selected ? (menu.useLightIcons ? 2131166028 : 2131165670)
                : (menu.useLightIcons ? 2131166027 : 2131165669);
        button.setBackgroundColorTint(style.selected ? AppColors.buttonColor : AppColors.tintColor);
        button.setCompoundDrawableAt(AdminApi.loadDrawableResource(menu.context, icon), 0);
    }
}
