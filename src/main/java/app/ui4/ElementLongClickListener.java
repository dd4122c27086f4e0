/*
 * Handles long presses for two unrelated screens, chosen by the mode passed at construction. Mode
 * 0 treats the owner as a MenuSheetOpener and opens a four-entry action menu for a map element.
 * Its entries receive this listener, through RouteMenuClickListener and ItemLongClickListener2, so
 * they can reach the element's view, JSON data and container. Any other mode treats the owner as a
 * TimeSlotPanel. There, the first long press enters multi-select by marking the view and seeding
 * the panel's slot cache, and later long presses open the bulk-edit menu. Every path returns true,
 * so the long press is always consumed.
 */
package app.ui4;

import com.velvitor.R;
import android.view.View;
import android.widget.Toast;

import app.admin.AdminApi;
import app.dimens.UiUtils;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.maps.HoursSummaryClickListener;
import app.maps.TimeSlotPanel;
import app.layout.ConstraintHelper;
import app.ui2.AppColors;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceTextView;

import java.util.ArrayList;

import org.json.JSONArray;

public final class ElementLongClickListener implements View.OnLongClickListener {
    /**
     * Payload of the pressed element. The listeners it is handed to cast it to JSONObject, and in
     * the time-slot mode it becomes the first entry stored in the slot cache.
     */
    public final Object data;
    /**
     * Container that holds the pressed view. Delete removes the view from it, and the time-slot
     * mode uses it as the key into the slot cache.
     */
    public final CadenceLinearLayout layout;
    /**
     * 0 selects the map-element menu and any other value falls to the time-slot branch. The owner
     * must have the matching type, or the cast throws ClassCastException.
     */
    public final int mode;
    public final Object owner;
    public final View view;

    public ElementLongClickListener(Object obj, View view, Object obj2, CadenceLinearLayout cadenceLinearLayout, int i) {
        this.mode = i;
        this.owner = obj;
        this.view = view;
        this.data = obj2;
        this.layout = cadenceLinearLayout;
    }

    @Override
    public final boolean onLongClick(View view2) {
        switch (this.mode) {
            case 0:
                MenuSheetOpener menuSheetOpener = (MenuSheetOpener) this.owner;
                JSONArray jSONArray = menuSheetOpener.children;
                ActionMenuClickListener editorHost = menuSheetOpener.parentListener;
                // Elements that already have children set, or screens with route data loaded,
                // cannot use this menu. A toast saying the element cannot be put into a file is
                // shown, and the press is still consumed.
                if (jSONArray != null || editorHost.mapScreen.screen.routeData != null) {
                    Toast.makeText(editorHost.mapScreen.context, "Нельзя поместить элемент в файл", 0).show();
                    return true;
                }
                DropdownMenu dropdownMenu = new DropdownMenu(editorHost.mapScreen.context, 0.0f, 0.0f);
                ButtonStyle buttonStyle = new ButtonStyle();
                buttonStyle.text = "Изменить название";
                buttonStyle.icon = AdminApi.loadDrawableResource(editorHost.mapScreen.context, R.drawable.settings2);
                buttonStyle.clickListener = new RouteMenuClickListener(this, dropdownMenu, 0);
                // addAndNext receives the filled style and returns a fresh one for the next entry.
                // The last entry is added with addItem directly, so the order of these blocks is
                // the menu order.
                ButtonStyle buttonStyle2 = ConstraintHelper.addAndNext(dropdownMenu, buttonStyle);
                buttonStyle2.text = "Переместить";
                buttonStyle2.icon = AdminApi.loadDrawableResource(editorHost.mapScreen.context, R.drawable.arrow_left);
                buttonStyle2.clickListener = new RouteMenuClickListener(this, dropdownMenu, 1);
                ButtonStyle buttonStyle3 = ConstraintHelper.addAndNext(dropdownMenu, buttonStyle2);
                buttonStyle3.text = "Настройки";
                buttonStyle3.icon = AdminApi.loadDrawableResource(editorHost.mapScreen.context, R.drawable.style);
                buttonStyle3.clickListener = new RouteMenuClickListener(this, dropdownMenu, 2);
                ButtonStyle buttonStyle4 = ConstraintHelper.addAndNext(dropdownMenu, buttonStyle3);
                buttonStyle4.text = "Удалить";
                buttonStyle4.icon = AdminApi.loadDrawableResource(editorHost.mapScreen.context, R.drawable.close);
                // Delete is wired as a long-press listener rather than a click listener, so
                // removing the element takes a long press on this entry.
                buttonStyle4.longClickListener = new ItemLongClickListener2(this, 0);
                dropdownMenu.addItem(buttonStyle4);
                dropdownMenu.show();
                return true;
            default:
                TimeSlotPanel timeSlotPanel = (TimeSlotPanel) this.owner;
                // dirty doubles as the multi-select flag. Once the else branch sets it, later long
                // presses open this bulk-edit menu instead.
                if (timeSlotPanel.dirty) {
                    DropdownMenu dropdownMenu2 = new DropdownMenu(timeSlotPanel.context, 0.0f, 0.0f);
                    ButtonStyle buttonStyle5 = new ButtonStyle();
                    buttonStyle5.text = "Настроить";
                    // The first entry carries only the title text and is marked pressed; it gets
                    // no listener.
                    buttonStyle5.pressed = true;
                    ButtonStyle buttonStyle6 = ConstraintHelper.addAndNext(dropdownMenu2, buttonStyle5);
                    buttonStyle6.text = "Указать время открытия";
                    buttonStyle6.icon = AdminApi.loadDrawableResource(timeSlotPanel.context, R.drawable.ic_error);
                    buttonStyle6.clickListener = new HoursSummaryClickListener(this, 0);
                    ButtonStyle buttonStyle7 = ConstraintHelper.addAndNext(dropdownMenu2, buttonStyle6);
                    buttonStyle7.text = "Указать время закрытия";
                    buttonStyle7.icon = AdminApi.loadDrawableResource(timeSlotPanel.context, R.drawable.ic_error);
                    buttonStyle7.clickListener = new HoursSummaryClickListener(this, 1);
                    ButtonStyle buttonStyle8 = ConstraintHelper.addAndNext(dropdownMenu2, buttonStyle7);
                    buttonStyle8.text = "Пометить как отсутствует";
                    buttonStyle8.icon = AdminApi.loadDrawableResource(timeSlotPanel.context, R.drawable.ic_error);
                    buttonStyle8.clickListener = new HoursSummaryClickListener(this, 2);
                    ButtonStyle buttonStyle9 = ConstraintHelper.addAndNext(dropdownMenu2, buttonStyle8);
                    buttonStyle9.text = "Выйти из режима мультивыбора";
                    buttonStyle9.icon = AdminApi.loadDrawableResource(timeSlotPanel.context, R.drawable.close);
                    // The exit entry goes to ClickHandler with code 11 together with the menu
                    // itself. The three time entries above instead share HoursSummaryClickListener
                    // in modes 0 to 2 and receive only this listener.
                    buttonStyle9.clickListener = new ClickHandler(11, this, dropdownMenu2);
                    dropdownMenu2.addItem(buttonStyle9);
                    dropdownMenu2.show();
                } else {
                    View view3 = this.view;
                    // A 1 dp stroke marks the view as selected. Any view that is not a
                    // CadenceButton or CadenceTextView is cast to CadenceLinearLayout, and any
                    // other type throws ClassCastException.
                    int dpToPx = (int) UiUtils.dpToPx(1.0f);
                    if (view3 instanceof CadenceButton) {
                        ((CadenceButton) view3).setStrokeWidthAndColor(dpToPx, AppColors.strokeColor);
                    } else if (view3 instanceof CadenceTextView) {
                        ((CadenceTextView) view3).setStrokeWidthAndColor(dpToPx, AppColors.strokeColor);
                    } else {
                        ((CadenceLinearLayout) view3).setStroke2(dpToPx, AppColors.strokeColor);
                    }
                    Toast.makeText(timeSlotPanel.context, "Вы вошли в режим мульти выбора!", 0).show();
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(this.data);
                    // put replaces any list already stored for this layout, so entering
                    // multi-select restarts that container's selection with just this element.
                    timeSlotPanel.slotCache.put(this.layout, arrayList);
                    // Set last, after the cache is seeded, so the next long press finds both the
                    // flag and the selection in place.
                    timeSlotPanel.dirty = true;
                }
                return true;
        }
    }
}
