/*
 * Opens the dropdown menu for drafting a traffic ban and holds the draft values that the menu's
 * item listeners read and write. Each click builds a pressed header item, then country, start,
 * end, description, map and local items, each with a listener that points back to this object.
 * Kind 1 wires the items to ScheduleClickListener2 and BottomSheetClickListener and adds a final
 * schedule item. Kind 0 uses ScheduleClickListener and SectionClickListener and stops at the local
 * item. Each variant ends by setting a DismissAction with its own code.
 */
package app.ui4;

import android.content.Context;
import android.view.View;

import app.admin.AdminApi;
import app.auth.Country;
import app.cadence.DismissAction;
import app.layout.ConstraintHelper;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;

public final class MenuClickListener
implements View.OnClickListener {

    /**
     * Set to 0 by the keyed constructor and 1 by the other; any nonzero value builds the variant
     * with the schedule item.
     */
    public final int kind;
    public final TrafficBanScreen host;
    /**
     * Draft fields shared with the child listeners. The time dialogs store start and end as
     * seconds of the day, ScheduleClickListener toggles selected and reads item and rulesJson, and
     * SectionClickListener seeds its editor with description.
     */
    public String description;
    public int startSeconds;
    public int endSeconds;
    public boolean selected;
    /**
     * JSON object whose type 1 form carries a content array of Region ordinals; it is read when
     * the country filter opens.
     */
    public String rulesJson;
    public Country item;
    public String key;

    /**
     * Without a key, the listener takes kind 1 and the key "0".
     */
    public MenuClickListener(TrafficBanScreen trafficBanScreen) {
        this.kind = 1;
        this.host = trafficBanScreen;
        this.key = "0";
    }

    public MenuClickListener(TrafficBanScreen trafficBanScreen, String key) {
        this.kind = 0;
        this.host = trafficBanScreen;
        this.key = key;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            TrafficBanScreen host = this.host;
            // A new menu is built on every click, so nothing carries over between openings except
            // the draft fields on this object.
            DropdownMenu menu = new DropdownMenu(host.context, 0.0f, 0.0f);
            ButtonStyle buttonStyle = new ButtonStyle();
            // The header style is marked pressed and gets no icon or listener.
            buttonStyle.text = "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c";
            buttonStyle.pressed = true;
            // Each item is configured on the style that addAndNext returns when handed the
            // previous item. The final item goes in through addItem instead.
            ButtonStyle countryItem = ConstraintHelper.addAndNext(menu, buttonStyle);
            countryItem.text = "\u0421\u0442\u0440\u0430\u043d\u0430";
            Context context = host.context;
            countryItem.icon = AdminApi.loadDrawableResource(context, 2131165753);
            // The integer passed with this is the branch code of the item's listener: 0 for
            // country, 1 for start, 2 for end, 3 for local and, in this variant, 4 for schedule.
            countryItem.clickListener = new ScheduleClickListener2(this, 0);
            ButtonStyle startItem = ConstraintHelper.addAndNext(menu, countryItem);
            startItem.text = "\u041d\u0430\u0447\u0430\u043b\u043e \u0437\u0430\u043f\u0440\u0435\u0442\u0430";
            startItem.icon = AdminApi.loadDrawableResource(context, 2131166070);
            startItem.clickListener = new ScheduleClickListener2(this, 1);
            ButtonStyle endItem = ConstraintHelper.addAndNext(menu, startItem);
            endItem.text = "\u041a\u043e\u043d\u0435\u0446 \u0437\u0430\u043f\u0440\u0435\u0442\u0430";
            endItem.icon = AdminApi.loadDrawableResource(context, 2131166070);
            endItem.clickListener = new ScheduleClickListener2(this, 2);
            ButtonStyle descriptionItem = ConstraintHelper.addAndNext(menu, endItem);
            descriptionItem.text = "\u041e\u043f\u0438\u0441\u0430\u043d\u0438\u0435";
            descriptionItem.icon = AdminApi.loadDrawableResource(context, 2131165724);
            // The description and map items also receive the menu, with code 0 for description and
            // 1 for map.
            descriptionItem.clickListener = new BottomSheetClickListener(this, menu, 0);
            ButtonStyle mapItem = ConstraintHelper.addAndNext(menu, descriptionItem);
            mapItem.text = "\u041a\u0430\u0440\u0442\u0430";
            mapItem.icon = AdminApi.loadDrawableResource(context, 2131165818);
            mapItem.clickListener = new BottomSheetClickListener(this, menu, 1);
            ButtonStyle localItem = ConstraintHelper.addAndNext(menu, mapItem);
            localItem.text = "\u041b\u043e\u043a\u0430\u043b\u044c\u043d\u044b\u0439";
            // The local item opens checked on every showing.
            localItem.checked = true;
            localItem.clickListener = new ScheduleClickListener2(this, 3);
            ButtonStyle scheduleItem = ConstraintHelper.addAndNext(menu, localItem);
            scheduleItem.text = "\u0417\u0430\u043f\u043b\u0430\u043d\u0438\u0440\u043e\u0432\u0430\u0442\u044c";
            scheduleItem.icon = AdminApi.loadDrawableResource(context, 2131166071);
            scheduleItem.clickListener = new ScheduleClickListener2(this, 4);
            menu.addItem(scheduleItem);
            // Dismiss codes differ by variant: 10 here and 9 for kind 0.
            menu.setOnDismissListener(new DismissAction(this, 10));
            menu.show();
        } else {
            TrafficBanScreen host = this.host;
            DropdownMenu menu = new DropdownMenu(host.context, 0.0f, 0.0f);
            ButtonStyle buttonStyle = new ButtonStyle();
            buttonStyle.text = "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c";
            buttonStyle.pressed = true;
            ButtonStyle countryItem = ConstraintHelper.addAndNext(menu, buttonStyle);
            countryItem.text = "\u0421\u0442\u0440\u0430\u043d\u0430";
            Context context = host.context;
            countryItem.icon = AdminApi.loadDrawableResource(context, 2131165753);
            countryItem.clickListener = new ScheduleClickListener(this, 0);
            ButtonStyle startItem = ConstraintHelper.addAndNext(menu, countryItem);
            startItem.text = "\u041d\u0430\u0447\u0430\u043b\u043e \u0437\u0430\u043f\u0440\u0435\u0442\u0430";
            startItem.icon = AdminApi.loadDrawableResource(context, 2131166070);
            startItem.clickListener = new ScheduleClickListener(this, 1);
            ButtonStyle endItem = ConstraintHelper.addAndNext(menu, startItem);
            endItem.text = "\u041a\u043e\u043d\u0435\u0446 \u0437\u0430\u043f\u0440\u0435\u0442\u0430";
            endItem.icon = AdminApi.loadDrawableResource(context, 2131166070);
            endItem.clickListener = new ScheduleClickListener(this, 2);
            ButtonStyle descriptionItem = ConstraintHelper.addAndNext(menu, endItem);
            descriptionItem.text = "\u041e\u043f\u0438\u0441\u0430\u043d\u0438\u0435";
            descriptionItem.icon = AdminApi.loadDrawableResource(context, 2131165724);
            descriptionItem.clickListener = new SectionClickListener(this, menu, 0);
            ButtonStyle mapItem = ConstraintHelper.addAndNext(menu, descriptionItem);
            mapItem.text = "\u041a\u0430\u0440\u0442\u0430";
            mapItem.icon = AdminApi.loadDrawableResource(context, 2131165818);
            mapItem.clickListener = new SectionClickListener(this, menu, 1);
            ButtonStyle localItem = ConstraintHelper.addAndNext(menu, mapItem);
            localItem.text = "\u041b\u043e\u043a\u0430\u043b\u044c\u043d\u044b\u0439";
            localItem.checked = true;
            localItem.clickListener = new ScheduleClickListener(this, 3);
            // Here the local item is the last one, so it is added with addItem.
            menu.addItem(localItem);
            menu.setOnDismissListener(new DismissAction(this, 9));
            menu.show();
        }
    }
}
