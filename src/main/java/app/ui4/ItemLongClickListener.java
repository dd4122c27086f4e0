/*
 * On long press of a traffic-ban row, builds and shows a dropdown with a header and entries for
 * country, ban start, ban end, description, map, a local toggle and delete. Each entry's handler
 * receives this listener, which carries the screen, the row's container, index, button and tag.
 * TimeRangeClickListener, for one, reads the container tag, context and index from it.
 */
package app.ui4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velvitor.R;
import com.velvitor.customviews.CadenceButton;

import app.admin.AdminApi;
import app.cadence.ActionClickListener;
import app.layout.ConstraintHelper;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.ui.ClickHandler2;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final TrafficBanScreen host;
    public final CadenceButton button;
    public final ViewGroup container;
    public final int index;
    public final String tag;

    public ItemLongClickListener(TrafficBanScreen screen, ViewGroup container, int index, CadenceButton button, String tag){
        host=screen;
        this.container=container;
        this.index=index;
        this.button=button;
        this.tag=tag;
    }

    @Override
    public final boolean onLongClick(View v) {
        DropdownMenu popup = new DropdownMenu(host.context, 0.0F, 0.0F);
        ButtonStyle style = new ButtonStyle();
        Context context = host.context;

        style.text = "Модерация";
        style.pressed = true;
        // Each addAndNext result replaces style before the next entry is filled. The header entry
        // has pressed set and no listener.
        style = ConstraintHelper.addAndNext(popup, style);

        style.text = "Страна";
        style.icon = AdminApi.loadDrawableResource(context, R.drawable.icon_rounded_flag);
        // ClickHandler2 gets the long-pressed view itself, not the stored button.
        style.clickListener = new ClickHandler2(25, this, v);
        style = ConstraintHelper.addAndNext(popup, style);

        style.text = "Начало запрета";
        style.icon = AdminApi.loadDrawableResource(context, R.drawable.icon_rounded_clock);
        // Modes 0 and 1 read the start and end seconds from the container tag in
        // TimeRangeClickListener.
        style.clickListener = new TimeRangeClickListener(this, 0);
        style = ConstraintHelper.addAndNext(popup, style);

        style.text = "Конец запрета";
        style.icon = AdminApi.loadDrawableResource(context, R.drawable.icon_rounded_clock);
        style.clickListener = new TimeRangeClickListener(this, 1);
        style = ConstraintHelper.addAndNext(popup, style);

        style.text = "Описание";
        style.icon = AdminApi.loadDrawableResource(context, R.drawable.icon_rounded_information);
        style.clickListener = new ClickHandler2(26, this, popup);
        style = ConstraintHelper.addAndNext(popup, style);

        style.text = "Карта";
        style.icon = AdminApi.loadDrawableResource(context, R.drawable.icon_rounded_map);
        style.clickListener = new ActionClickListener(this, popup, 22);
        style = ConstraintHelper.addAndNext(popup, style);

        style.text = "Локальный";
        style.checked = true;
        style.selected = host.localMode;
        // Mode 2 falls to TimeRangeClickListener's default branch, the isLocal toggle; its check
        // state starts from host.localMode.
        style.clickListener = new TimeRangeClickListener(this, 2);
        style = ConstraintHelper.addAndNext(popup, style);

        style.text = "Удалить";
        style.icon = AdminApi.loadDrawableResource(context, R.drawable.icon_rounded_cross);
        // Delete is wired only as a long-click listener, and is added with addItem directly since
        // no entry follows.
        style.longClickListener = new ItemLongClickListener2(this, 2);
        popup.addItem(style);

        popup.show();
        // Returning true consumes the long press.
        return true;
    }
}
