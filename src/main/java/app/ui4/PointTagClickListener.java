/*
 * Handles clicks on one traffic-ban entry shown by a TrafficBanScreen. The constructor copies the
 * ban's country, rating, category, texts and local flag into mutable fields, and this object is
 * handed to every menu item's listener. The screen's pendingList decides what a click does. When
 * the list is null, a dropdown of edit actions is built and shown. Otherwise the click only
 * recolours the button's stroke and may record the ban's id in that list.
 */
package app.ui4;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;

import java.util.ArrayList;

import app.admin.AdminApi;
import app.auth.Country;
import app.cadence.ActionClickListener;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.layout.ConstraintHelper;
import app.route.ui.TrafficBan;
import app.legacy.ObjectWrapper;
import app.ui.LongClickHandler;
import app.ui2.AppColors;
import app.ui2.SpannableBuilder;

public final class PointTagClickListener implements View.OnClickListener {
    public final TrafficBanScreen holder;
    public final TrafficBan source;
    public final CadenceButton button;
    public final CadenceConstraintLayout layout;
    /**
     * Copied from source at construction; nothing in this class writes these values back to
     * source.
     */
    public Country point;
    public int rating;
    public int category;
    public String title;
    public String description;
    public String address;
    public boolean local;

    public PointTagClickListener(TrafficBanScreen holder, TrafficBan source, CadenceButton button, CadenceConstraintLayout layout) {
        this.holder = holder;
        this.source = source;
        this.button = button;
        this.layout = layout;
        point = source.country;
        rating = source.rating;
        category = source.category;
        title = source.title;
        description = source.description;
        address = source.address;
        local = source.local;
    }

    @Override
    public final void onClick(View view) {
        TrafficBanScreen holder = this.holder;
        // The null check picks the mode: null opens the menu, while any non-null list, even an
        // empty one, goes to the marking branch.
        ArrayList pendingList = holder.pendingList;
        if (pendingList == null) {
            Context context = holder.context;
            // Items are chained: each addAndNext call receives the item just filled in, and the
            // item it returns is the next one configured.
            DropdownMenu menu = new DropdownMenu(context, 0.0F, 0.0F);
            ButtonStyle headerItem = new ButtonStyle();
            headerItem.text = "Добавить";
            // The header gets no click listener, so tapping it triggers nothing from this class.
            headerItem.pressed = true;
            ButtonStyle countryItem = ConstraintHelper.addAndNext(menu, headerItem);
            countryItem.text = "Страна";
            countryItem.icon = AdminApi.loadDrawableResource(context, 2131165753);
            // The integer given to each listener tells apart items that share a listener class.
            // This menu uses SettingsClickListener codes 0 to 4 and EditTextClickListener codes 0
            // to 2, so reordering items must keep each code with its label.
            countryItem.clickListener = new SettingsClickListener(this, 0);
            ButtonStyle banStartItem = ConstraintHelper.addAndNext(menu, countryItem);
            banStartItem.text = "Начало запрета";
            banStartItem.icon = AdminApi.loadDrawableResource(context, 2131166070);
            banStartItem.clickListener = new SettingsClickListener(this, 1);
            ButtonStyle banEndItem = ConstraintHelper.addAndNext(menu, banStartItem);
            banEndItem.text = "Конец запрета";
            banEndItem.icon = AdminApi.loadDrawableResource(context, 2131166070);
            banEndItem.clickListener = new SettingsClickListener(this, 2);
            ButtonStyle descriptionItem = ConstraintHelper.addAndNext(menu, banEndItem);
            descriptionItem.text = "Описание";
            descriptionItem.icon = AdminApi.loadDrawableResource(context, 2131165724);
            descriptionItem.clickListener = new EditTextClickListener(this, menu, 0);
            ButtonStyle mapItem = ConstraintHelper.addAndNext(menu, descriptionItem);
            mapItem.text = "Карта";
            mapItem.icon = AdminApi.loadDrawableResource(context, 2131165818);
            // The map item uses ActionClickListener with code 24 and passes the menu as well, like
            // the EditTextClickListener items.
            mapItem.clickListener = new ActionClickListener(this, menu, 24);
            ButtonStyle localItem = ConstraintHelper.addAndNext(menu, mapItem);
            localItem.text = "Локальный";
            // The toggle starts from the local value copied in the constructor, not from source at
            // click time.
            localItem.checked = true;
            localItem.selected = local;
            localItem.clickListener = new SettingsClickListener(this, 3);
            ButtonStyle resetItem = ConstraintHelper.addAndNext(menu, localItem);
            resetItem.text = "Вернуть карту в исходное состояние";
            resetItem.icon = AdminApi.loadDrawableResource(context, 2131166071);
            resetItem.clickListener = new SettingsClickListener(this, 4);
            ButtonStyle tagItem = ConstraintHelper.addAndNext(menu, resetItem);
            tagItem.text = "Тег запрета";
            tagItem.icon = AdminApi.loadDrawableResource(context, 2131165724);
            tagItem.clickListener = new EditTextClickListener(this, menu, 1);
            ButtonStyle folderItem = ConstraintHelper.addAndNext(menu, tagItem);
            folderItem.text = "Создать папку";
            folderItem.icon = AdminApi.loadDrawableResource(context, 2131165782);
            folderItem.clickListener = new EditTextClickListener(this, menu, 2);
            // This final item is not chained further and is added explicitly with addItem, so show
            // must come after it.
            ButtonStyle deleteItem = ConstraintHelper.addAndNext(menu, folderItem);
            ObjectWrapper styleFactory = new ObjectWrapper(5);
            // The delete label is styled text in the colour set below. The item has only a
            // long-click listener, so a plain tap does nothing and deleting needs a long press.
            SpannableBuilder deleteText = new SpannableBuilder(styleFactory, "Удалить");
            deleteText.color = -65536;
            deleteItem.text = (Editable) deleteText.build().getTarget();
            deleteItem.icon = AdminApi.loadDrawableResource(context, 2131166071);
            deleteItem.longClickListener = new LongClickHandler(2, this, menu);
            menu.addItem(deleteItem);
            menu.show();
        } else {
            int id = source.id;
            // The int id is autoboxed, so contains compares it by value with the boxed ids added
            // below.
            boolean contains = pendingList.contains(id);
            CadenceButton button = this.button;
            // An id already present keeps its place and only gets the tint stroke. A new id gets
            // the plain stroke and is appended, so this method never adds the same id twice.
            if (contains) {
                button.animateStrokeColor(AppColors.tintColor);
            } else {
                button.animateStrokeColor(AppColors.strokeColor);
                holder.pendingList.add(Integer.valueOf(id));
            }
        }
    }
}
