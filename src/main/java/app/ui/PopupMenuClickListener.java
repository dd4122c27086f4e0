/*
 * Opens a dropdown anchored on the clicked view whose entries record a choice in the shared
 * selected field. Kind 0 offers two entries seeded from the model's value3, and any other kind
 * offers four status entries seeded from value4. Each entry's click listener writes its own index
 * into selected, and the dismiss listener is handed this same object, so it holds the last choice
 * made while the menu was open.
 */
package app.ui;

import android.view.View;

import app.auth.PlaceDetails;
import app.cadence.DismissAction;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.mapsheet.MapActivity;
import app.layout.ConstraintHelper;

import com.velvitor.customviews.CadenceButton;

public final class PopupMenuClickListener implements View.OnClickListener
{
    public final PlaceDetails model;
    public final CadenceButton anchor;
    public final int kind;
    /**
     * Set by onClick from the model, then overwritten by SelectionSetter or FilterSelectListener
     * as entries are picked.
     */
    public int selected;
    public final MapActivity host;

    public PopupMenuClickListener(PlaceDetails model, MapActivity host, CadenceButton anchor, int kind)
    {
        this.kind = kind;
        this.model = model;
        this.host = host;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PlaceDetails details = model;
                selected = details.value3;
                DropdownMenu menu = new DropdownMenu(host, view);
                menu.useLightIcons = true;
                ButtonStyle removeButton = new ButtonStyle();
                removeButton.text = "\u0423\u0431\u0440\u0430\u0442\u044c";
                removeButton.checked = true;
                int country = details.value3;
                // Exactly one of the two entries is marked: the first when value3 is anything but
                // 1, the second when it is 1.
                removeButton.selected = country != 1;
                removeButton.clickListener = new SelectionSetter(this, 0);
                // addAndNext returns the style that is filled in as the next entry; the final
                // entry goes in through addItem before the dismiss listener is set and the menu is
                // shown.
                ButtonStyle highwayButton = ConstraintHelper.addAndNext(menu, removeButton);
                highwayButton.text = "\u041f\u0430\u0440\u043a\u0438\u043d\u0433\u0438 \u043d\u0430 \u0430\u0432\u0442\u043e\u043c\u0430\u0433\u0438\u0441\u0442\u0440\u0430\u043b\u044f\u0445";
                highwayButton.checked = true;
                highwayButton.selected = country == 1;
                highwayButton.clickListener = new SelectionSetter(this, 1);
                menu.addItem(highwayButton);
                menu.setOnDismissListener(new DismissAction(this, 3));
                menu.show();
                break;
            }
            default: {
                PlaceDetails te = model;
                selected = te.value4;
                DropdownMenu parkingsMenu = new DropdownMenu(host, view);
                parkingsMenu.useLightIcons = true;
                ButtonStyle activeButton = new ButtonStyle();
                activeButton.text = "Активная";
                activeButton.checked = true;
                // Entries 0 to 3 match the values FilterSelectListener stores, so a value4 outside
                // 0..3 leaves no entry marked.
                activeButton.selected = selected == 0;
                activeButton.clickListener = new FilterSelectListener(this, 0);
                activeButton = ConstraintHelper.addAndNext(parkingsMenu, activeButton);
                activeButton.text = "Под модерацией";
                activeButton.checked = true;
                activeButton.selected = selected == 1;
                activeButton.clickListener = new FilterSelectListener(this, 1);
                activeButton = ConstraintHelper.addAndNext(parkingsMenu, activeButton);
                activeButton.text = "Запрос на добавление";
                activeButton.checked = true;
                activeButton.selected = selected == 2;
                activeButton.clickListener = new FilterSelectListener(this, 2);
                activeButton = ConstraintHelper.addAndNext(parkingsMenu, activeButton);
                activeButton.text = "Удаленная";
                activeButton.checked = true;
                activeButton.selected = selected == 3;
                activeButton.clickListener = new FilterSelectListener(this, 3);
                parkingsMenu.addItem(activeButton);
                parkingsMenu.setOnDismissListener(new DismissAction(this, 4));
                parkingsMenu.show();
            }
            break;
        }
    }
}
