/*
 * Click handler whose integer kind picks one of several behaviors. Kinds 0, 3 and the default
 * branch open single-choice popup menus. Kinds 1 and 2 send the current selection to
 * AdminApi.updatePointInPoints. Kind 4 toggles a button against a boolean array. The popup
 * branches keep the chosen index in the public selectedIndex field and register a DismissAction
 * holding this object, so the choice is read back and sent when the menu closes rather than here.
 * Because source and anchor are typed Object and cast per kind, each constructor call must pair a
 * kind with the matching objects.
 */
package app.cadence;

import app.admin.AdminApi;
import app.builders.Builders;
import app.mapsheet.CadenceMenuItem;
import app.mapsheet.CadencePopupMenu;
import app.layout.ConstraintHelper;
import app.legacy.ObjectWrapper;
import app.text.StringJoiner;
import app.ui2.AppColors;
import app.ui2.SpannableBuilder;
import app.ui3.EmailEditClickListener;
import app.ui3.RoleItemClickListener;
import app.ui4.TimerStatusClickListener;
import app.ui4.TrafficBanScreen;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.velvitor.customviews.CadenceButton;

public final class ClickAction implements View.OnClickListener {
    /**
     * Selects the onClick branch; any value outside 0–4 falls to the default timer-status branch.
     */
    public final int kind;
    public final Object source;
    /**
     * Index of the current choice; it is mutable because the popup branches set it on open and
     * DismissAction reads it on dismiss, while kind 4 uses it as the position in the boolean
     * array.
     */
    public int selectedIndex;
    public final Object anchor;

    /**
     * Used where the source is a listener and the anchor a DropdownMenu; the kind still decides
     * how onClick casts them.
     */
    public ClickAction(View.OnClickListener listener, int selectedIndex, app.mapsheet.DropdownMenu menu, int kind) {
        this.kind = kind;
        this.source = listener;
        this.selectedIndex = selectedIndex;
        this.anchor = menu;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Starts from the item's saved status so that entry is shown checked;
                // DismissAction kind 0 later sends whatever selectedIndex holds at dismissal.
                ParkingStatusItem item = (ParkingStatusItem) this.source;
                this.selectedIndex = item.status;
                CadencePopupMenu menu = new CadencePopupMenu(item.context, view);
                menu.singleChoice = true;
                CadenceMenuItem active = new CadenceMenuItem();
                active.text = "Активная";
                active.checkable = true;
                active.checked = this.selectedIndex == 0;
                active.onClick = new StatusItemClickListener(this, 0);
                // Builders.addItem receives the filled entry, and its result is filled as the next
                // entry; the last entry is added directly with menu.addItem.
                CadenceMenuItem moderation = Builders.addItem(menu, active);
                moderation.text = "Под модерацией";
                moderation.checkable = true;
                moderation.checked = this.selectedIndex == 1;
                moderation.onClick = new StatusItemClickListener(this, 1);
                CadenceMenuItem requested = Builders.addItem(menu, moderation);
                requested.text = "Запрос на добавление";
                requested.checkable = true;
                requested.checked = this.selectedIndex == 2;
                requested.onClick = new StatusItemClickListener(this, 2);
                CadenceMenuItem removed = Builders.addItem(menu, requested);
                removed.text = "Удаленная";
                removed.checkable = true;
                removed.checked = this.selectedIndex == 3;
                removed.onClick = new StatusItemClickListener(this, 3);
                menu.addItem(removed);
                // Dismiss kind 0 submits the chosen status through AdminApi.updatePoint, using the
                // item's label as the point id.
                menu.setOnDismissListener(new DismissAction(this, 0));
                menu.show();
                return;
            }
            case 1: {
                app.ui.MenuClickListener editor = (app.ui.MenuClickListener) this.source;
                // The field name comes from the button's tag and the value is selectedIndex joined
                // with an empty suffix; kinds 1 and 2 differ only in the ActionDispatcher code, 10
                // versus 22.
                AdminApi.updatePointInPoints(editor.activity, String.valueOf(editor.place.id), editor.button.getTag().toString(),
                        StringJoiner.join(new StringBuilder(), this.selectedIndex, ""), new ActionDispatcher(this, 10));
                return;
            }
            case 2: {
                app.ui.MenuClickListener editor = (app.ui.MenuClickListener) this.source;
                AdminApi.updatePointInPoints(editor.activity, String.valueOf(editor.place.id), editor.button.getTag().toString(),
                        StringJoiner.join(new StringBuilder(), this.selectedIndex, ""), new ActionDispatcher(this, 22));
                return;
            }
            case 3: {
                CadencePopupMenu menu = new CadencePopupMenu(((EmailEditClickListener) this.source).owner.activity.mainActivity, view);
                CadenceMenuItem regular = new CadenceMenuItem();
                regular.text = "Обычный пользователь";
                regular.checkable = true;
                regular.onClick = new RoleItemClickListener(this, 0);
                CadenceMenuItem superAdmin = Builders.addItem(menu, regular);
                // Two-line role labels are built as spannables: the title with a newline, then a
                // coloured subtitle, and the built result is cast to Editable for the entry text.
                ObjectWrapper superAdminText = ConstraintHelper.append(new ObjectWrapper(5), "Супер админ\n");
                SpannableBuilder warning = new SpannableBuilder(superAdminText, "Очень опасно!");
                warning.color = AppColors.warningColor;
                superAdmin.text = (Editable) warning.build().getTarget();
                superAdmin.checkable = true;
                superAdmin.onClick = new RoleItemClickListener(this, 1);
                CadenceMenuItem carTransporter = Builders.addItem(menu, superAdmin);
                ObjectWrapper carTransporterText = ConstraintHelper.append(new ObjectWrapper(5), "Автовоз\n");
                SpannableBuilder hint = new SpannableBuilder(carTransporterText, "Может управлять точками в автовозе");
                hint.color = AppColors.iconColor;
                carTransporter.text = (Editable) hint.build().getTarget();
                carTransporter.checkable = true;
                carTransporter.onClick = new RoleItemClickListener(this, 2);
                menu.addItem(carTransporter);
                menu.singleChoice = true;
                menu.show();
                // Here the dismiss listener is attached after show(). DismissAction kind 7 then
                // sends selectedIndex as the role together with the anchor's trimmed text, so this
                // anchor must be a CadenceEditText2.
                menu.setOnDismissListener(new DismissAction(this, 7));
                return;
            }
            case 4: {
                // Flips the button's clicked flag and mirrors it into states[selectedIndex]: off
                // uses iconColor, on uses overlayColor. selectedIndex must be a valid index of the
                // array.
                CadenceButton button = (CadenceButton) this.anchor;
                boolean clicked = button.clicked;
                int index = this.selectedIndex;
                boolean[] states = (boolean[]) this.source;
                if (clicked) {
                    states[index] = false;
                    button.setClicked(false);
                    button.setTextColor(AppColors.iconColor);
                } else {
                    states[index] = true;
                    button.setClicked(true);
                    button.setTextColor(AppColors.overlayColor);
                }
                return;
            }
            default: {
                TrafficBanScreen screen = (TrafficBanScreen) this.source;
                // Defaults to 3 when the preference is missing, so the fourth entry is checked on
                // first use.
                this.selectedIndex = screen.screen.prefs.getInt("trafficban_timerStatus", 3);
                Context context = screen.context;
                CadencePopupMenu menu = new CadencePopupMenu(context, view);
                menu.singleChoice = true;
                CadenceMenuItem header = new CadenceMenuItem();
                Fragment fragment = screen.screen;
                header.text = fragment.getString(2131886423);
                header.icon = AdminApi.loadDrawableResource(context, 2131166071);
                // The title entry gets no click listener and is not checkable.
                header.isTitle = true;
                CadenceMenuItem first = Builders.addItem(menu, header);
                first.text = fragment.getString(2131886420);
                first.checkable = true;
                first.checked = this.selectedIndex == 0;
                first.onClick = new TimerStatusClickListener(this, 0);
                CadenceMenuItem second = Builders.addItem(menu, first);
                second.text = fragment.getString(2131886421);
                second.checkable = true;
                second.checked = this.selectedIndex == 1;
                second.onClick = new TimerStatusClickListener(this, 1);
                CadenceMenuItem third = Builders.addItem(menu, second);
                third.text = fragment.getString(2131886422);
                third.checkable = true;
                third.checked = this.selectedIndex == 2;
                third.onClick = new TimerStatusClickListener(this, 2);
                CadenceMenuItem fourth = Builders.addItem(menu, third);
                fourth.text = fragment.getString(2131886419);
                fourth.checkable = true;
                fourth.checked = this.selectedIndex == 3;
                fourth.onClick = new TimerStatusClickListener(this, 3);
                menu.addItem(fourth);
                // Dismiss kind 11 reaches DismissAction's default branch, which saves
                // selectedIndex under the same preference key and casts anchor to SnapPagerView.
                menu.setOnDismissListener(new DismissAction(this, 11));
                menu.show();
                return;
            }
        }
    }

    /**
     * View-anchored constructor; selectedIndex starts at 0, and only kind 0 and the default branch
     * reload it from saved state in onClick.
     */
    public ClickAction(Object source, View anchor, int kind) {
        this.kind = kind;
        this.source = source;
        this.anchor = anchor;
    }

    /**
     * Toggle constructor; the kind is fixed at 4.
     */
    public ClickAction(CadenceButton button, boolean[] states, int selectedIndex) {
        this.kind = 4;
        this.anchor = button;
        this.source = states;
        this.selectedIndex = selectedIndex;
    }
}
