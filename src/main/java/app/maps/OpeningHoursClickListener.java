/*
 * Click handler for one opening-hours row and its buttons, driven by the panel's dirty flag, which
 * acts as a multi-select switch. While dirty is set, each click toggles an object in the list that
 * slotCache keeps for this row's layout and updates a stroke to show the selection. Emptying the
 * last list clears dirty and shows a toast. While dirty is clear, mode 0 opens a dropdown of edit
 * actions and the other modes open the panel's time menu. Mode 0 tracks the TimeSlot itself, mode
 * 1 its control object and other modes its withoutControl object.
 */
package app.maps;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.admin.AdminApi;
import app.auth.TimeSlot;
import app.cadence.ButtonActionListener;
import app.layout.ConstraintHelper;
import app.dimens.UiUtils;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.ui2.AppColors;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceLinearLayout;

import java.util.ArrayList;
import java.util.List;

public final class OpeningHoursClickListener implements View.OnClickListener {
    /**
     * Decides both what goes into slotCache and what a plain click opens: 0 for the whole row, 1
     * for control, any other value for withoutControl.
     */
    public final int mode;
    public final TimeSlotPanel picker;
    public final CadenceLinearLayout layout;
    public final TimeSlot slot;

    public OpeningHoursClickListener(TimeSlotPanel picker, CadenceLinearLayout cadenceLinearLayout, TimeSlot timeSlot, int mode) {
        this.mode = mode;
        this.picker = picker;
        this.layout = cadenceLinearLayout;
        this.slot = timeSlot;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                TimeSlotPanel timeSlotPanel = this.picker;
                // When dirty is set, multi-select is active and the click toggles selection
                // instead of opening the menu.
                boolean selectionMode = timeSlotPanel.dirty;
                Context context = timeSlotPanel.context;
                CadenceLinearLayout layout = this.layout;
                TimeSlot slot = this.slot;

                if (selectionMode) {
                    if (timeSlotPanel.slotCache.containsKey(layout)) {
                        List<TimeSlot> list = (List<TimeSlot>) timeSlotPanel.slotCache.get(layout);
                        // Toggle: clicking a slot already in the list removes it and clears the
                        // row stroke; otherwise it is added and gets a 1 dp stroke in the stroke
                        // color.
                        if (list.contains(slot)) {
                            list.remove(slot);
                            layout.setStroke2(0, 0);
                        } else {
                            list.add(slot);
                            timeSlotPanel.slotCache.put(layout, list);
                            layout.setStroke2((int) UiUtils.dpToPx(1.0f), AppColors.strokeColor);
                        }

                        // An empty list is dropped from the map, and once no row has any
                        // selection, multi-select ends, so the next plain click opens the menu
                        // again.
                        if (list.isEmpty()) {
                            timeSlotPanel.slotCache.remove(layout);
                            if (timeSlotPanel.slotCache.isEmpty()) {
                                timeSlotPanel.dirty = false;
                                Toast.makeText(context, "Вы вышли из режима мульти выбора!", 0).show();
                            }
                        }
                    } else {
                        // First selection in this row creates its list, drawn with the same stroke
                        // as the add case above.
                        ArrayList list = new ArrayList();
                        list.add(slot);
                        timeSlotPanel.slotCache.put(layout, list);
                        layout.setStroke2((int) UiUtils.dpToPx(1.0f), AppColors.strokeColor);
                    }
                } else {
                    // The row's first child is the view handed to both time actions below.
                    View child = layout.getChildAt(0);

                    DropdownMenu menu = new DropdownMenu(context, 0.0f, 0.0f);

                    ButtonStyle configurationButton = new ButtonStyle();

                    // The header entry is marked pressed and gets no click listener; each
                    // addAndNext call receives the style filled so far and returns the next one to
                    // fill, and the last one is passed to addItem on its own.
                    configurationButton.text = "Настроить";
                    configurationButton.pressed = true;

                    ButtonStyle openTimeItem = ConstraintHelper.addAndNext(menu, configurationButton);

                    openTimeItem.text = "Указать время открытия";
                    openTimeItem.icon = AdminApi.loadDrawableResource(context, 2131166070);
                    // The opening-time item uses ActionClickListener with 0 and the closing-time
                    // item uses 1, both on the same child view.
                    openTimeItem.clickListener = new ActionClickListener(this, child, 0);

                    ButtonStyle closeTimeItem = ConstraintHelper.addAndNext(menu, openTimeItem);

                    closeTimeItem.text = "Указать время закрытия";
                    closeTimeItem.icon = AdminApi.loadDrawableResource(context, 2131166070);
                    closeTimeItem.clickListener = new ActionClickListener(this, child, 1);

                    ButtonStyle markAbsentItem = ConstraintHelper.addAndNext(menu, closeTimeItem);

                    markAbsentItem.text = "Пометить как отсутствует";
                    markAbsentItem.icon = AdminApi.loadDrawableResource(context, 2131166070);
                    markAbsentItem.clickListener = new ButtonActionListener(this, 28);

                    menu.addItem(markAbsentItem);

                    menu.show();
                }
                break;
            }

            case 1: {
                TimeSlotPanel panel = this.picker;
                boolean flag = panel.dirty;
                TimeSlot currentSlot = this.slot;

                if (flag) {
                    if (panel.slotCache.containsKey(this.layout)) {
                        List cachedSlots = (List) panel.slotCache.get(this.layout);
                        // Same toggle as mode 0, but keyed on the slot's control object and shown
                        // through the clicked button's stroke instead of the row's.
                        if (cachedSlots.contains(currentSlot.control)) {
                            cachedSlots.remove(currentSlot.control);
                            ((CadenceButton) view).setStrokeWidthAndColor((int) UiUtils.dpToPx(1.0f), 0);
                        } else {
                            cachedSlots.add(currentSlot.control);
                            ((CadenceButton) view).setStrokeWidthAndColor((int) UiUtils.dpToPx(1.0f), AppColors.strokeColor);
                            panel.slotCache.put(this.layout, cachedSlots);
                        }
                        // When the list empties, the button stroke is cleared again before the row
                        // is dropped and multi-select may end.
                        if (cachedSlots.isEmpty()) {
                            panel.slotCache.remove(this.layout);
                            ((CadenceButton) view).setStrokeWidthAndColor((int) UiUtils.dpToPx(1.0f), 0);
                            if (panel.slotCache.isEmpty()) {
                                panel.dirty = false;
                                Toast.makeText(panel.context, "Вы вышли из режима мульти выбора!", 0).show();
                            }
                        }
                    } else {
                        // First selection in this row starts a list holding only the control
                        // object.
                        ArrayList newList = new ArrayList();
                        newList.add(currentSlot.control);
                        panel.slotCache.put(this.layout, newList);
                        ((CadenceButton) view).setStrokeWidthAndColor((int) UiUtils.dpToPx(1.0f), AppColors.strokeColor);
                    }
                } else {
                    // Outside multi-select, the time menu is anchored on the second child of the
                    // clicked button's parent, so that parent must be a ViewGroup with at least
                    // two children.
                    View targetView = ((ViewGroup) view.getParent()).getChildAt(1);
                    TimeSlotPanel.showTimeMenu(panel, currentSlot.control, targetView);
                }
                break;
            }

            default: {
                TimeSlotPanel panel = this.picker;
                boolean flag = panel.dirty;
                TimeSlot currentSlot = this.slot;

                if (flag) {
                    if (panel.slotCache.containsKey(this.layout)) {
                        List cachedSlots = (List) panel.slotCache.get(this.layout);
                        // Mirrors mode 1 exactly but adds, removes and looks up the slot's
                        // withoutControl object.
                        if (cachedSlots.contains(currentSlot.withoutControl)) {
                            cachedSlots.remove(currentSlot.withoutControl);
                            ((CadenceButton) view).setStrokeWidthAndColor((int) UiUtils.dpToPx(1.0f), 0);
                        } else {
                            cachedSlots.add(currentSlot.withoutControl);
                            ((CadenceButton) view).setStrokeWidthAndColor((int) UiUtils.dpToPx(1.0f), AppColors.strokeColor);
                            panel.slotCache.put(this.layout, cachedSlots);
                        }
                        if (cachedSlots.isEmpty()) {
                            panel.slotCache.remove(this.layout);
                            ((CadenceButton) view).setStrokeWidthAndColor((int) UiUtils.dpToPx(1.0f), 0);
                            if (panel.slotCache.isEmpty()) {
                                panel.dirty = false;
                                Toast.makeText(panel.context, "Вы вышли из режима мульти выбора!", 0).show();
                            }
                        }
                    } else {
                        ArrayList newList = new ArrayList();
                        newList.add(currentSlot.withoutControl);
                        panel.slotCache.put(this.layout, newList);
                        ((CadenceButton) view).setStrokeWidthAndColor((int) UiUtils.dpToPx(1.0f), AppColors.strokeColor);
                    }
                } else {
                    View targetView = ((ViewGroup) view.getParent()).getChildAt(1);
                    // The menu edits withoutControl, anchored the same way as in mode 1.
                    TimeSlotPanel.showTimeMenu(panel, currentSlot.withoutControl, targetView);
                }
                break;
            }
        }
    }
}
