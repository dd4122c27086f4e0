/*
 * Shows a dropdown of actions when the view it is attached to is clicked. The list starts with a
 * pressed header item. It then holds one item chosen by the screen's moderation mode, and finally
 * a moderation item only for users whose configured role is 1. The fields carry the screen, its
 * layouts, pager, bottom sheet and tab strip, so the item listeners created here, which receive
 * this object, can reach them.
 */
package app.ui4;

import android.view.View;

import app.admin.AdminApi;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.mapsheet.SnapPagerView;
import app.mapsheet.TabStripView;
import com.velvitor.MainActivityOK;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

public final class ActionMenuClickListener implements View.OnClickListener {
    public final BottomSheetView bottomSheet;
    public final CadenceConstraintLayout constraintRoot;
    public final int index;
    public final SnapPagerView pager;
    public final CadenceLinearLayout rootContainer;
    public final TrafficBanScreen mapScreen;
    public final TabStripView tabStrip;

    public ActionMenuClickListener(TrafficBanScreen screen, CadenceLinearLayout layout, CadenceConstraintLayout constraintLayout, SnapPagerView pagerView, BottomSheetView sheetView, int i, TabStripView tabStripView) {
        super();
        this.mapScreen = screen;
        this.rootContainer = layout;
        this.constraintRoot = constraintLayout;
        this.pager = pagerView;
        this.bottomSheet = sheetView;
        this.index = i;
        this.tabStrip = tabStripView;
    }

    @Override
    public final void onClick(View view) {
        // The menu is anchored to the clicked view and rebuilt on every click, so its items
        // reflect the moderation mode and role at that moment.
        DropdownMenu dropdownMenu = new DropdownMenu(this.mapScreen.context, view);
        ButtonStyle headerStyle = new ButtonStyle();
        headerStyle.text = "Действия";
        TrafficBanScreen screen = this.mapScreen;
        headerStyle.icon = AdminApi.loadDrawableResource(screen.context, 2131166015);
        // No click listener is set on the header, unlike the items added after it.
        headerStyle.pressed = true;
        dropdownMenu.addItem(headerStyle);
        // Exactly one of these two items is added, and both share an icon. Once
        // MenuActionListener's moderation action sets moderationMode, later clicks show the KML
        // moderation item instead of the suggest-fix one.
        if (screen.screen.moderationMode) {
            ButtonStyle kmlModerationStyle = new ButtonStyle();
            kmlModerationStyle.text = "Модерация KML файлов";
            kmlModerationStyle.icon = AdminApi.loadDrawableResource(screen.context, 2131165724);
            kmlModerationStyle.clickListener = new MenuSheetOpener(this, dropdownMenu);
            dropdownMenu.addItem(kmlModerationStyle);
        } else {
            ButtonStyle suggestFixStyle = new ButtonStyle();
            suggestFixStyle.text = "Предложить исправление";
            suggestFixStyle.icon = AdminApi.loadDrawableResource(screen.context, 2131165724);
            suggestFixStyle.clickListener = new MenuActionListener(this, dropdownMenu, 0);
            dropdownMenu.addItem(suggestFixStyle);
        }
        // The role is read from the global config on each click, so a role change takes effect the
        // next time the menu opens.
        if (MainActivityOK.config.role == 1) {
            ButtonStyle moderationStyle = new ButtonStyle();
            moderationStyle.text = "Модерация";
            moderationStyle.icon = AdminApi.loadDrawableResource(screen.context, 2131166015);
            moderationStyle.clickListener = new MenuActionListener(this, dropdownMenu, 1);
            dropdownMenu.addItem(moderationStyle);
        }
        dropdownMenu.show();
    }
}
