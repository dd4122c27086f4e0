/*
 * Shows a DropdownMenu at the clicked view's x position, listing point types for the place. Each
 * branch adds a delete item first, then one item per numeric code in array order, then a
 * named-type item and a custom-name item, and finally shows the menu. Code items are ClickAction
 * objects that carry this listener, the code and the menu, with kind 1 in mode 0 and kind 2
 * otherwise. Fixed items get positions 0, 1 and 2: delete, the named type, and the custom name.
 */
package app.ui;

import android.view.View;

import app.admin.AdminApi;
import app.auth.PlaceDetails;
import app.cadence.ClickAction;
import app.labels.StringResolver;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.mapsheet.MapActivity;
import app.layout.ConstraintHelper;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

/**
 * Builds and shows the point-type dropdown for a button. Mode 0 offers codes 200 to 210 titled by
 * StringResolver. Any other mode offers codes 100 to 121 titled by StringResolver and uses
 * EditTextClickListener for the fixed items.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final int mode;
    public final MapActivity activity;
    public final PlaceDetails place;
    /**
     * Its tag names the point field that MenuActionListener and EditTextClickListener update.
     */
    public final CadenceButton button;
    /**
     * MenuActionListener mode 2 adds its hidden name field to this sheet.
     */
    public final BottomSheetView bottomSheet;

    public MenuClickListener(MapActivity activity, PlaceDetails place, CadenceButton button, BottomSheetView bottomSheet, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
        this.place = place;
        this.button = button;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onClick(View v) {
        MapActivity context = this.activity;
        if (this.mode == 0) {
            // The menu is anchored at the clicked view's x coordinate, with 0 passed as the second
            // position argument.
            DropdownMenu bottomSheetDropdownMenu = new DropdownMenu(context, v.getX(), 0.0F);
            ButtonStyle buttonItem = new ButtonStyle();
            buttonItem.text = "Удалить";
            buttonItem.icon = AdminApi.loadDrawableResource(context, 2131165671);
            buttonItem.clickListener = new MenuActionListener(this, bottomSheetDropdownMenu, 0);
            bottomSheetDropdownMenu.addItem(buttonItem);
            // Eleven codes, 200 to 210. Array order is the order the items appear in the menu.
            int[] effects = new int[11];
            effects[0] = 200;
            effects[1] = 201;
            effects[2] = 202;
            effects[3] = 203;
            effects[4] = 204;
            effects[5] = 205;
            effects[6] = 206;
            effects[7] = 207;
            effects[8] = 208;
            effects[9] = 209;
            effects[10] = 210;

            int i = 0;
            while (i < effects.length) {
                int effectCode = effects[i];
                ButtonStyle effectItem = new ButtonStyle();
                // StringResolver supplies both the title and the icon for each code, so a code it
                // does not know gets whatever it returns for unknown input.
                effectItem.text = StringResolver.getTitle(effectCode);
                effectItem.icon = StringResolver.getIcon(context, effectCode);
                effectItem.clickListener = new ClickAction(this, effectCode, bottomSheetDropdownMenu, 1);
                bottomSheetDropdownMenu.addItem(effectItem);
                i++;
            }

            ButtonStyle restaurantItem1 = new ButtonStyle();
            restaurantItem1.text = "Ресторан";
            restaurantItem1.icon = AdminApi.loadDrawableResource(context, 2131165539);
            restaurantItem1.clickListener = new MenuActionListener(this, bottomSheetDropdownMenu, 1);
            // restaurantItem1 reaches the menu only through ConstraintHelper.addAndNext. The
            // ButtonStyle it returns is filled in as the custom-name item and added here.
            ButtonStyle restaurantItem2 = ConstraintHelper.addAndNext(bottomSheetDropdownMenu, restaurantItem1);
            restaurantItem2.text = "Своё название";
            restaurantItem2.icon = AdminApi.loadDrawableResource(context, 2131165724);
            restaurantItem2.clickListener = new MenuActionListener(this, bottomSheetDropdownMenu, 2);
            bottomSheetDropdownMenu.addItem(restaurantItem2);
            bottomSheetDropdownMenu.show();
            return;
        }
        // Every mode other than 0 reaches this point and builds the larger list.
        DropdownMenu bottomSheetDropdownMenu = new DropdownMenu(context, v.getX(), 0.0F);
        ButtonStyle buttonItem = new ButtonStyle();
        buttonItem.text = "Удалить";
        buttonItem.icon = AdminApi.loadDrawableResource(context, 2131165671);
        // EditTextClickListener positions 0, 1 and 2 match the delete, "Заправка" and custom-name
        // items, as MenuActionListener's do in mode 0.
        buttonItem.clickListener = new EditTextClickListener(this, bottomSheetDropdownMenu, 0);
        bottomSheetDropdownMenu.addItem(buttonItem);
        // Twenty-two codes, 100 to 121, in menu order.
        int[] effects = new int[22];
        effects[0] = 100;
        effects[1] = 101;
        effects[2] = 102;
        effects[3] = 103;
        effects[4] = 104;
        effects[5] = 105;
        effects[6] = 106;
        effects[7] = 107;
        effects[8] = 108;
        effects[9] = 109;
        effects[10] = 110;
        effects[11] = 111;
        effects[12] = 112;
        effects[13] = 113;
        effects[14] = 114;
        effects[15] = 115;
        effects[16] = 116;
        effects[17] = 117;
        effects[18] = 118;
        effects[19] = 119;
        effects[20] = 120;
        effects[21] = 121;

        int i = 0;
        while (i < effects.length) {
            int effectCode = effects[i];
            ButtonStyle effectItem = new ButtonStyle();
            effectItem.text = StringResolver.getTitle(effectCode);
            effectItem.icon = StringResolver.getIcon(context, effectCode);
            effectItem.clickListener = new ClickAction(this, effectCode, bottomSheetDropdownMenu, 2);
            bottomSheetDropdownMenu.addItem(effectItem);
            i++;
        }

        ButtonStyle restaurantItem1 = new ButtonStyle();
        restaurantItem1.text = "Заправка";
        restaurantItem1.icon = AdminApi.loadDrawableResource(context, 2131165846);
        restaurantItem1.clickListener = new EditTextClickListener(this, bottomSheetDropdownMenu, 1);
        // Same pattern as mode 0: the first fixed item is handed to addAndNext, and the returned
        // ButtonStyle becomes the custom-name item.
        ButtonStyle restaurantItem2 = ConstraintHelper.addAndNext(bottomSheetDropdownMenu, restaurantItem1);
        restaurantItem2.text = "Своё название";
        restaurantItem2.icon = AdminApi.loadDrawableResource(context, 2131165724);
        restaurantItem2.clickListener = new EditTextClickListener(this, bottomSheetDropdownMenu, 2);
        bottomSheetDropdownMenu.addItem(restaurantItem2);
        bottomSheetDropdownMenu.show();
    }
}
