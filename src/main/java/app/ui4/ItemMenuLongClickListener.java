/*
 * On a long press, builds and shows a dropdown menu of edit actions for a traffic ban entry. Items
 * are chained through ConstraintHelper.addAndNext: each call receives the item just filled and
 * returns the next one to fill. Click handlers receive this listener, so they can reach the host,
 * container, position, button and the two strings. The long press is always consumed.
 */
package app.ui4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.admin.AdminApi;
import app.cadence.ActionClickListener;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.layout.ConstraintHelper;
import app.ui.ClickHandler2;
import com.velvitor.customviews.CadenceButton;

public final class ItemMenuLongClickListener implements View.OnLongClickListener {
    public final TrafficBanScreen host;
    public final ViewGroup container;
    public final int position;
    public final CadenceButton button;
    public final String originalText;
    public final String description;

    public ItemMenuLongClickListener(TrafficBanScreen host, ViewGroup container, int position, CadenceButton button, String originalText, String description) {
        this.host = host;
        this.container = container;
        this.position = position;
        this.button = button;
        this.description = description;
        this.originalText = originalText;
    }

    @Override
    public final boolean onLongClick(View sourceView) {
        DropdownMenu menu = new DropdownMenu(host.context, 0.0f, 0.0f);

        // This first entry gets no icon and no handler; only its text and pressed flag are set.
        ButtonStyle moderation = new ButtonStyle();
        moderation.text = "Модерация";
        moderation.pressed = true;

        ButtonStyle country = ConstraintHelper.addAndNext(menu, moderation);
        country.text = "Страна";
        Context context = host.context;
        country.icon = AdminApi.loadDrawableResource(context, 2131165753);
        country.clickListener = new ClickHandler2(28, this, sourceView);

        ButtonStyle banStart = ConstraintHelper.addAndNext(menu, country);
        banStart.text = "Начало запрета";
        banStart.icon = AdminApi.loadDrawableResource(context, 2131166070);
        // RepeatOptionsClickListener codes 0, 1, 2 and 3 select ban start, ban end, the local
        // toggle and scheduling. All four items share one class and differ only by this code.
        banStart.clickListener = new RepeatOptionsClickListener(this, 0);

        ButtonStyle banEnd = ConstraintHelper.addAndNext(menu, banStart);
        banEnd.text = "Конец запрета";
        banEnd.icon = AdminApi.loadDrawableResource(context, 2131166070);
        banEnd.clickListener = new RepeatOptionsClickListener(this, 1);

        ButtonStyle descriptionItem = ConstraintHelper.addAndNext(menu, banEnd);
        descriptionItem.text = "Описание";
        descriptionItem.icon = AdminApi.loadDrawableResource(context, 2131165724);
        // Unlike the country handler, which gets the long-pressed view, the description handler
        // gets the menu itself.
        descriptionItem.clickListener = new ClickHandler2(29, this, menu);

        ButtonStyle map = ConstraintHelper.addAndNext(menu, descriptionItem);
        map.text = "Карта";
        map.icon = AdminApi.loadDrawableResource(context, 2131165818);
        map.clickListener = new ActionClickListener(this, menu, 23);

        ButtonStyle local = ConstraintHelper.addAndNext(menu, map);
        local.text = "Локальный";
        local.checked = true;
        // checked makes this a toggle. Its initial state mirrors host.localMode, which
        // ThemeSwitchClickListener sets when the mode buttons are tapped.
        local.selected = host.localMode;
        local.clickListener = new RepeatOptionsClickListener(this, 2);

        ButtonStyle schedule = ConstraintHelper.addAndNext(menu, local);
        schedule.text = "Запланировать";
        schedule.icon = AdminApi.loadDrawableResource(context, 2131166071);
        schedule.clickListener = new RepeatOptionsClickListener(this, 3);

        ButtonStyle delete = ConstraintHelper.addAndNext(menu, schedule);
        delete.text = "Удалить";
        delete.icon = AdminApi.loadDrawableResource(context, 2131165671);
        // Delete has only a long-click listener, so a plain tap on it triggers nothing set by this
        // style.
        delete.longClickListener = new ItemLongClickListener2(this, 3);

        // No addAndNext call ever receives the last item, so it is added here explicitly before
        // the menu is shown.
        menu.addItem(delete);
        menu.show();
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }
}
