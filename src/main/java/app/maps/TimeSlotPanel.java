/*
 * Extends the opening-hours list with editing. After the base views are built, createViews walks
 * each slot row, attaches click and long-click listeners for the whole row, its open and close
 * times and its break area, and then re-applies the row's constraints. The static helpers open a
 * 24-hour TimePicker in a dialog whose dismiss listener receives the picker together with the
 * panel and a SlotSelectionCallback. showTimeMenu offers open, close and absent actions for one
 * item.
 */
package app.maps;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceTextView;

import java.util.HashMap;

import app.admin.AdminApi;
import app.auth.ChecklistItem;
import app.auth.TimeSlot;
import app.constraint.ConstraintSetBuilder;
import app.dimens.UiUtils;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.layout.ConstraintHelper;
import app.ui.ClickDispatcher;
import app.ui4.ClickHandler;
import app.ui4.DismissTimeListener;
import app.ui4.ElementLongClickListener;

public final class TimeSlotPanel extends OpeningHoursViews {
    public final String title;
    public final HashMap slotCache;
    public boolean dirty;
    // The same array as data, typed.
    public final TimeSlot[] slots;

    public TimeSlotPanel(Context context, TimeSlot[] slots, String title) {
        super(context, slots);
        this.slots = slots;
        this.title = title;
        this.slotCache = new HashMap<>();
    }

    /**
     * Opening-time picker for one item: the dismiss listener gets mode 0 and the item, so the
     * picked time is handled only when the dialog closes, not here.
     */
    public static void pickOpenTime(TimeSlotPanel panel, ChecklistItem item, View view, SlotSelectionCallback callback) {
        Context context = panel.context;
        TimePicker picker = new TimePicker(context);
        picker.setIs24HourView(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(picker);
        builder.setOnDismissListener(new TimePickerDismissListener(panel, callback, picker, view, item, 0));
        builder.show();
    }

    /**
     * Same as pickOpenTime, but for a whole TimeSlot and with mode 1.
     */
    public static void pickCloseTime(TimeSlotPanel panel, TimeSlot slot, View view, SlotSelectionCallback callback) {
        Context context = panel.context;
        TimePicker picker = new TimePicker(context);
        picker.setIs24HourView(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(picker);
        builder.setOnDismissListener(new TimePickerDismissListener(panel, callback, picker, view, slot, 1));
        builder.show();
    }

    /**
     * Picker with no target item; DismissTimeListener gets only the panel, the callback and the
     * picker.
     */
    public static void pickTime(TimeSlotPanel panel, SlotSelectionCallback callback) {
        Context context = panel.context;
        TimePicker picker = new TimePicker(context);
        picker.setIs24HourView(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(picker);
        builder.setOnDismissListener(new DismissTimeListener(panel, callback, picker));
        builder.show();
    }

    /**
     * Dropdown of three actions under a pressed header item. Open and close use
     * DayActionClickListener with modes 0 and 1 on the same item and view, and the absent action
     * goes through ClickHandler with code 12. Each item comes from ConstraintHelper.addAndNext
     * given the previous one, and only the last is added with addItem before show.
     */
    public static void showTimeMenu(TimeSlotPanel panel, ChecklistItem item, View view) {
        Context context = panel.context;
        DropdownMenu menu = new DropdownMenu(context, 0.0F, 0.0F);
        ButtonStyle header = new ButtonStyle();
        header.text = "Настроить";
        header.pressed = true;
        ButtonStyle openItem = ConstraintHelper.addAndNext(menu, header);
        openItem.text = "Указать время открытия";
        openItem.icon = AdminApi.loadDrawableResource(context, 2131166070);
        openItem.clickListener = new DayActionClickListener(panel, item, view, 0);
        ButtonStyle closeItem = ConstraintHelper.addAndNext(menu, openItem);
        closeItem.text = "Указать время закрытия";
        closeItem.icon = AdminApi.loadDrawableResource(context, 2131166070);
        closeItem.clickListener = new DayActionClickListener(panel, item, view, 1);
        ButtonStyle absentItem = ConstraintHelper.addAndNext(menu, closeItem);
        absentItem.text = "Пометить как отсутствует";
        absentItem.icon = AdminApi.loadDrawableResource(context, 2131166070);
        absentItem.clickListener = new ClickHandler(12, panel, item);
        menu.addItem(absentItem);
        menu.show();
    }

    @Override
    public final View[] createViews(CadenceLinearLayout layout) {
        // Everything below depends on the base view tree: views[1] holds the row list two groups
        // deep, and each row holds a content block and a break group.
        View[] views = super.createViews(layout);
        // Rows of the list built by the parent, one per time slot
        ViewGroup rows = (LinearLayout) ((ViewGroup) ((ViewGroup) views[1]).getChildAt(0)).getChildAt(0);

        for (int index = 0; index < rows.getChildCount(); index++) {
            CadenceConstraintLayout row = (CadenceConstraintLayout) rows.getChildAt(index);
            CadenceLinearLayout content = (CadenceLinearLayout) row.getChildAt(0);
            // Rows and slots are paired by index, so the base must build one row per element of
            // data, in the same order.
            TimeSlot slot = ((TimeSlot[]) this.data)[index];
            // Listener mode 0 covers the whole row, 1 the open time and 2 the close time, all
            // sharing the row's content view and slot.
            content.setOnClickListener(new OpeningHoursClickListener(this, content, slot, 0));
            content.setOnLongClickListener(new ElementLongClickListener(this, content, slot, content, 1));
            // Content children 1 and 2 wrap the open and close time views two levels down.
            View openView = ((ViewGroup) ((ViewGroup) content.getChildAt(1)).getChildAt(0)).getChildAt(0);
            openView.setOnClickListener(new OpeningHoursClickListener(this, content, slot, 1));
            ChecklistItem control = slot.control;
            // Long clicks target the slot's parts separately: control for the open time,
            // withoutControl for the close time, breakTime for the break.
            openView.setOnLongClickListener(new ElementLongClickListener(this, openView, control, content, 1));
            View closeView = ((ViewGroup) ((ViewGroup) content.getChildAt(2)).getChildAt(0)).getChildAt(0);
            closeView.setOnClickListener(new OpeningHoursClickListener(this, content, slot, 2));
            closeView.setOnLongClickListener(new ElementLongClickListener(this, closeView, slot.withoutControl, content, 1));
            ViewGroup breakGroup = (ViewGroup) row.getChildAt(1);
            CadenceTextView breakText = (CadenceTextView) breakGroup.getChildAt(0);
            // 0 is View.VISIBLE, so the break group is shown for every row.
            breakGroup.setVisibility(0);
            breakGroup.setOnClickListener(new ClickDispatcher(this, content, slot, breakText, 16));
            breakGroup.setOnLongClickListener(new ElementLongClickListener(this, breakText, slot.breakTime, content, 1));
            // Cloned from the row so its existing links stay; then only the break group's and the
            // content's links to the parent are set, with the 2dp and 17dp gaps, and applied back.
            ConstraintSetBuilder constraints = new ConstraintSetBuilder();
            constraints.clone(row);
            constraints.connect(breakGroup.getId(), 6, 0, 6, (int) UiUtils.dpToPx(2.0F));
            constraints.connect(breakGroup.getId(), 3, 0, 3);
            constraints.connect(content.getId(), 6, 0, 6);
            constraints.connect(content.getId(), 7, 0, 7);
            constraints.connect(content.getId(), 3, 0, 3, (int) UiUtils.dpToPx(17.0F));
            constraints.applyTo(row);
        }

        return views;
    }
}
