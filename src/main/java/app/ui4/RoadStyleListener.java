/*
 * Opens road-style submenus: road colour for mode 0, width for mode 1 and border for any other
 * mode. Each branch closes the menu it was tapped in and reads the current value from the element
 * JSON held by the ElementLongClickListener behind RouteMenuClickListener. It then builds a new
 * DropdownMenu from the tapped view. Entries pass this listener to RouteColorClickListener,
 * RoadWidthListener or RoadBorderListener, which write the choice back into the same JSON. The
 * owner of that ElementLongClickListener must be a MenuSheetOpener, whose map screen supplies the
 * context.
 */
package app.ui4;

import com.velvitor.R;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.admin.AdminApi;
import app.dimens.UiUtils;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.layout.ConstraintHelper;
import app.ui2.AppColors;
import com.velvitor.customviews.CadenceButton;

import org.json.JSONException;
import org.json.JSONObject;

public final class RoadStyleListener implements View.OnClickListener {
    public final int mode;
    public final DropdownMenu menu;
    public final RouteMenuClickListener parent;

    public RoadStyleListener(RouteMenuClickListener routeMenuClickListener, DropdownMenu dropdownMenu, int i) {
        this.mode = i;
        this.parent = routeMenuClickListener;
        this.menu = dropdownMenu;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.menu.dismiss();
                RouteMenuClickListener routeMenuClickListener = this.parent;
                DropdownMenu dropdownMenu = new DropdownMenu(((MenuSheetOpener) routeMenuClickListener.owner.owner).parentListener.mapScreen.context, view);
                ButtonStyle buttonStyle = new ButtonStyle();
                buttonStyle.text = "Цвет дороги";
                // The title row sets activated and pressed and gets no click listener, unlike the
                // colour entries below.
                buttonStyle.activated = true;
                ElementLongClickListener elementLongClickListener = routeMenuClickListener.owner;
                buttonStyle.icon = AdminApi.loadDrawableResource(((MenuSheetOpener) elementLongClickListener.owner).parentListener.mapScreen.context, R.drawable.arrow_left);
                buttonStyle.pressed = true;
                dropdownMenu.addItem(buttonStyle);
                JSONObject jSONObject = (JSONObject) elementLongClickListener.data;
                // 0 stands for no stored colour and matches neither highlighted colour below. A
                // value that getInt cannot read is logged and also leaves 0.
                int i = 0;
                if (jSONObject.has("color")) {
                    try {
                        i = ((JSONObject) elementLongClickListener.data).getInt("color");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Each colour entry shows its colour as a GradientDrawable swatch with 4 dp
                // corners rather than a drawable resource.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor("#CE494A"));
                gradientDrawable.setCornerRadius(UiUtils.dpToPx(4.0f));
                ButtonStyle buttonStyle2 = new ButtonStyle();
                buttonStyle2.text = "Запреты езды";
                buttonStyle2.icon = gradientDrawable;
                // RouteColorClickListener modes 0, 1 and 2 follow the entry order: the two fixed
                // colours first, then the default.
                buttonStyle2.clickListener = new RouteColorClickListener(this, dropdownMenu, 0);
                dropdownMenu.addItem(buttonStyle2);
                GradientDrawable gradientDrawable2 = new GradientDrawable();
                gradientDrawable2.setColor(Color.parseColor("#3878C7"));
                gradientDrawable2.setCornerRadius(UiUtils.dpToPx(4.0f));
                ButtonStyle buttonStyle3 = new ButtonStyle();
                buttonStyle3.text = "Свободные дороги";
                buttonStyle3.icon = gradientDrawable2;
                buttonStyle3.clickListener = new RouteColorClickListener(this, dropdownMenu, 1);
                dropdownMenu.addItem(buttonStyle3);
                GradientDrawable gradientDrawable3 = new GradientDrawable();
                gradientDrawable3.setColor(AppColors.tintColor);
                gradientDrawable3.setCornerRadius(UiUtils.dpToPx(4.0f));
                ButtonStyle buttonStyle4 = new ButtonStyle();
                buttonStyle4.text = "По умолчанию";
                buttonStyle4.icon = gradientDrawable3;
                buttonStyle4.clickListener = new RouteColorClickListener(this, dropdownMenu, 2);
                dropdownMenu.addItem(buttonStyle4);
                // The highlight is applied after show, directly on the rendered children of
                // contentLayout. Child indices 2 and 3 therefore depend on how DropdownMenu lays
                // out its rows.
                dropdownMenu.show();
                // The stored colour is compared as a full ARGB int. parseColor of a six-digit
                // string yields an opaque value, so a stored colour with any other alpha matches
                // neither branch and nothing is tinted.
                if (i == Color.parseColor("#CE494A")) {
                    ((CadenceButton) dropdownMenu.contentLayout.getChildAt(2)).setBackgroundColorTint(AppColors.hintColor);
                    return;
                } else if (i == Color.parseColor("#1C48A8")) {
                    ((CadenceButton) dropdownMenu.contentLayout.getChildAt(3)).setBackgroundColorTint(AppColors.hintColor);
                    return;
                } else {
                    return;
                }
            case 1:
                this.menu.dismiss();
                RouteMenuClickListener routeMenuClickListener2 = this.parent;
                JSONObject jSONObject2 = (JSONObject) routeMenuClickListener2.owner.data;
                // 10 is assumed when width is absent or unreadable, so an element without a width
                // shows the first entry as selected.
                double d = 10.0d;
                if (jSONObject2.has("width")) {
                    try {
                        d = ((JSONObject) routeMenuClickListener2.owner.data).getDouble("width");
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
                DropdownMenu dropdownMenu2 = new DropdownMenu(((MenuSheetOpener) routeMenuClickListener2.owner.owner).parentListener.mapScreen.context, view);
                ButtonStyle buttonStyle5 = new ButtonStyle();
                buttonStyle5.text = "Толщина дороги";
                buttonStyle5.activated = true;
                ElementLongClickListener elementLongClickListener2 = routeMenuClickListener2.owner;
                buttonStyle5.icon = AdminApi.loadDrawableResource(((MenuSheetOpener) elementLongClickListener2.owner).parentListener.mapScreen.context, R.drawable.arrow_left);
                buttonStyle5.pressed = true;
                ButtonStyle buttonStyle6 = ConstraintHelper.addAndNext(dropdownMenu2, buttonStyle5);
                buttonStyle6.text = "Основная толстая";
                buttonStyle6.checked = true;
                // Every option entry is checked, and selected marks only the one whose value
                // equals the stored width exactly. A width such as 8 selects no entry, while 7
                // selects the second one.
                buttonStyle6.selected = d == 10.0d;
                buttonStyle6.clickListener = new RoadWidthListener(this, dropdownMenu2, 0);
                ButtonStyle buttonStyle7 = ConstraintHelper.addAndNext(dropdownMenu2, buttonStyle6);
                buttonStyle7.text = "Средняя второстепенная";
                buttonStyle7.checked = true;
                buttonStyle7.selected = d == 7.0d;
                buttonStyle7.clickListener = new RoadWidthListener(this, dropdownMenu2, 1);
                ButtonStyle buttonStyle8 = ConstraintHelper.addAndNext(dropdownMenu2, buttonStyle7);
                buttonStyle8.text = "Малая";
                buttonStyle8.checked = true;
                buttonStyle8.selected = d == 4.0d;
                buttonStyle8.clickListener = new RoadWidthListener(this, dropdownMenu2, 2);
                dropdownMenu2.addItem(buttonStyle8);
                dropdownMenu2.show();
                return;
            default:
                this.menu.dismiss();
                RouteMenuClickListener routeMenuClickListener3 = this.parent;
                JSONObject jSONObject3 = (JSONObject) routeMenuClickListener3.owner.data;
                // 0 is the default, so an element without a border marks the last entry as
                // current.
                double d2 = 0.0d;
                if (jSONObject3.has("border")) {
                    try {
                        d2 = ((JSONObject) routeMenuClickListener3.owner.data).getDouble("border");
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                    }
                }
                DropdownMenu dropdownMenu3 = new DropdownMenu(((MenuSheetOpener) routeMenuClickListener3.owner.owner).parentListener.mapScreen.context, view);
                ButtonStyle buttonStyle9 = new ButtonStyle();
                buttonStyle9.text = "Обводка дороги";
                buttonStyle9.activated = true;
                ElementLongClickListener elementLongClickListener3 = routeMenuClickListener3.owner;
                buttonStyle9.icon = AdminApi.loadDrawableResource(((MenuSheetOpener) elementLongClickListener3.owner).parentListener.mapScreen.context, R.drawable.arrow_left);
                buttonStyle9.pressed = true;
                ButtonStyle buttonStyle10 = ConstraintHelper.addAndNext(dropdownMenu3, buttonStyle9);
                buttonStyle10.text = "Основная толстая";
                buttonStyle10.checked = true;
                // The four compared values match what RoadBorderListener writes for modes 0 to 3.
                // For example, a stored border of 16 selects only the second entry.
                buttonStyle10.selected = d2 == 22.0d;
                buttonStyle10.clickListener = new RoadBorderListener(this, dropdownMenu3, 0);
                ButtonStyle buttonStyle11 = ConstraintHelper.addAndNext(dropdownMenu3, buttonStyle10);
                buttonStyle11.text = "Средняя второстепенная";
                buttonStyle11.checked = true;
                buttonStyle11.selected = d2 == 16.0d;
                buttonStyle11.clickListener = new RoadBorderListener(this, dropdownMenu3, 1);
                ButtonStyle buttonStyle12 = ConstraintHelper.addAndNext(dropdownMenu3, buttonStyle11);
                buttonStyle12.text = "Малая";
                buttonStyle12.checked = true;
                buttonStyle12.selected = d2 == 10.0d;
                buttonStyle12.clickListener = new RoadBorderListener(this, dropdownMenu3, 2);
                ButtonStyle buttonStyle13 = ConstraintHelper.addAndNext(dropdownMenu3, buttonStyle12);
                buttonStyle13.text = "Без толщины";
                buttonStyle13.checked = true;
                buttonStyle13.selected = d2 == 0.0d;
                buttonStyle13.clickListener = new RoadBorderListener(this, dropdownMenu3, 3);
                dropdownMenu3.addItem(buttonStyle13);
                dropdownMenu3.show();
                return;
        }
    }
}
